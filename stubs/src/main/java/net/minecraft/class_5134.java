// Stand-in for Minecraft 1.20.1's EntityAttributes (intermediary class_5134): the attributes the mod sets.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32.0);
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7);

    private class_5134() {
    }
}
