// Stand-in for Minecraft 1.20.1's Enchantments (intermediary class_1893): the three the mod names, with
// their vanilla targets (Power: bows; Protection: armour; Unbreaking: damageable items).
package net.minecraft;

import java.util.function.Predicate;

public final class class_1893 {
    public static final class_1887 field_9103 = register("power", item -> item instanceof class_1753, 5);
    public static final class_1887 field_9111 = register("protection", item -> item instanceof class_1738, 4);
    public static final class_1887 field_9119 = register("unbreaking", item -> item.method_7841() > 0, 3);

    private class_1893() {
    }

    private static class_1887 register(String path, Predicate<class_1792> target, int maxLevel) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960("minecraft", path), new class_1887(target, maxLevel));
    }
}
