// Stand-in for Minecraft 1.20.1's SoundEvents (intermediary class_3417): the vanilla sounds the game and mod play.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15075 = register("entity.item.break");
    public static final class_3414 field_14596 = register("entity.fishing_bobber.throw");
    public static final class_3414 field_14660 = register("entity.fishing_bobber.retrieve");
    public static final class_3414 field_15140 = register("entity.fishing_bobber.splash");

    private class_3417() {
    }

    private static class_3414 register(String path) {
        class_2960 id = new class_2960("minecraft", path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
