// Stand-in for Minecraft 1.20.1's ItemEntity (intermediary class_1542): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    @Override
    public String toString() {
        return super.toString() + " (" + stack + ")";
    }
}
