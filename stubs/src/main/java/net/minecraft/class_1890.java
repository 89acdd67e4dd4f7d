// Stand-in for Minecraft 1.20.1's EnchantmentHelper (intermediary class_1890): reads levels from a stack's NBT.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    // getLevel: the level stored under the stack's "Enchantments" list, or 0
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        String id = String.valueOf(class_7923.field_41176.method_10221(enchantment));
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (id.equals(entry.method_10558("id"))) {
                // The game reads lvl as an int, not a short.
                return Math.max(0, Math.min(255, entry.method_10568("lvl")));
            }
        }
        return 0;
    }
}
