// Stand-in for Minecraft 1.20.1's ClientWorld (intermediary class_638): the client's view of the world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(long seed) {
        super(true, seed);
    }
}
