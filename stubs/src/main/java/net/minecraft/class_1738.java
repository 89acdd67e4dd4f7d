// Stand-in for Minecraft 1.20.1's ArmorItem (intermediary class_1738): only what Protection's target test needs.
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738(class_1793 settings) {
        super(settings);
    }
}
