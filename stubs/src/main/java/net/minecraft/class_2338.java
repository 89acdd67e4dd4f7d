// Stand-in for Minecraft 1.20.1's BlockPos (intermediary class_2338): a block's position.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    // ofFloored
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    // up
    public class_2338 method_10084() {
        return new class_2338(method_10263(), method_10264() + 1, method_10260());
    }

    // add
    public class_2338 method_10069(int dx, int dy, int dz) {
        // This always makes a new position, while the game returns the same position when all
        // three offsets are zero.
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }
}
