// Stand-in for Minecraft 1.20.1's WaterCreatureEntity (intermediary class_1480): the plain mob that stands for
// the vanilla cod, salmon, tropical fish, pufferfish, dolphin and pig here.
package net.minecraft;

public class class_1480 extends class_1308 {
    public class_1480(class_1299<? extends class_1480> type, class_1937 world) {
        super(type, world);
    }
}
