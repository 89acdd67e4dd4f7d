// Stand-in for Minecraft 1.20.1's Registries (intermediary class_7923): the registries the mod registers into.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>("sound_event");
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type", new class_2960("minecraft", "pig"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");
    public static final class_2378<class_1887> field_41176 = new class_2378<>("enchantment");

    private class_7923() {
    }
}
