// Stand-in for Minecraft 1.20.1's EntityType (intermediary class_1299): a factory, spawn group and dimensions,
// and the vanilla types the game and mod use.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1480> field_6070 = register("cod", class_1480::new, 0.5F, 0.3F);
    public static final class_1299<class_1480> field_6073 = register("salmon", class_1480::new, 0.7F, 0.4F);
    public static final class_1299<class_1480> field_6111 = register("tropical_fish", class_1480::new, 0.5F, 0.4F);
    public static final class_1299<class_1480> field_6062 = register("pufferfish", class_1480::new, 0.7F, 0.7F);
    public static final class_1299<class_1480> field_6087 = register("dolphin", class_1480::new, 0.9F, 0.6F);
    public static final class_1299<class_1480> field_6093 = register("pig", class_1480::new, 0.9F, 0.9F);
    public static final class_1299<class_1536> field_6103 = register("fishing_bobber", null, 0.25F, 0.25F);
    public static final class_1299<class_1303> field_6044 = register("experience_orb", null, 0.5F, 0.5F);
    public static final class_1299<class_1542> field_6052 = register("item", null, 0.25F, 0.25F);
    public static final class_1299<class_1657> field_6097 = register("player", null, 0.6F, 1.8F);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_4049<T> factory, float width, float height) {
        // Every type here gets the same spawn group, while the game gives cod, pig and the rest
        // groups of their own; the six living types are also all built as one plain mob class, not
        // their own game classes.
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", path),
                new class_1299<>(factory, class_1311.field_17715, class_4048.method_18385(width, height)));
    }

    // create: a new entity of this type in the world, or null for types that are not made by a factory
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    // getDimensions
    public class_4048 method_18386() {
        return dimensions;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }

    // EntityFactory
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
