// Stand-in for Minecraft 1.20.1's Items (intermediary class_1802): the vanilla items the game and mod name,
// under their real ids, with their stack sizes and durabilities.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    /**
     * The swords here are plain items with only a durability, while the game makes them sword
     * items with attack damage and speed from a tool material.
     */
    public static final class_1792 field_8091 = register("wooden_sword", new class_1792.class_1793().method_7895(59));
    public static final class_1792 field_8528 = register("stone_sword", new class_1792.class_1793().method_7895(131));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().method_7895(250));
    public static final class_1792 field_8845 = register("golden_sword", new class_1792.class_1793().method_7895(32));
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792.class_1793().method_7895(1561));
    public static final class_1792 field_22022 = register("netherite_sword", new class_1792.class_1793().method_7895(2031).method_24359());
    public static final class_1792 field_8207 = register("heart_of_the_sea", new class_1792.class_1793());
    public static final class_1792 field_8429 = register("cod", new class_1792.class_1793());
    public static final class_1792 field_8209 = register("salmon", new class_1792.class_1793());
    public static final class_1792 field_8846 = register("tropical_fish", new class_1792.class_1793());
    public static final class_1792 field_8323 = register("pufferfish", new class_1792.class_1793());
    /**
     * The game's leather boots are a dyeable armour item with a material and a slot, but here they
     * get only a durability.
     */
    public static final class_1792 field_8370 = register("leather_boots", new class_1738(new class_1792.class_1793().method_7895(65)));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1787(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8477 = register("diamond", new class_1792.class_1793());
    public static final class_1792 field_8603 = register("diamond_block", new class_1792.class_1793());
    public static final class_1792 field_8606 = register("bone", new class_1792.class_1793());
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792.class_1793());
    public static final class_1792 field_8675 = register("iron_nugget", new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_8833 = register("elytra", new class_1792.class_1793().method_7895(432));
    public static final class_1792 field_17524 = register("lily_pad", new class_1792.class_1793());
    public static final class_1792 field_22021 = register("netherite_ingot", new class_1792.class_1793().method_24359());

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return register(path, new class_1792(settings));
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item);
    }
}
