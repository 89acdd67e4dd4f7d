// Stand-in for Minecraft 1.20.1's ExperienceOrbEntity (intermediary class_1303): experience lying in the world.
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(class_1299.field_6044, world);
        this.amount = amount;
        method_5814(x, y, z);
    }

    // spawn: one orb worth the whole amount
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        // One orb here; the game splits the amount.
        world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }

    // getExperienceAmount
    public int method_5919() {
        return amount;
    }

    @Override
    public String toString() {
        return super.toString() + " (" + amount + " xp)";
    }
}
