// Stand-in for Minecraft 1.20.1's MathHelper (intermediary class_3532): the helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    // clamp
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // sin
    public static float method_15374(float value) {
        // Exact Math.sin here; Minecraft's sin reads a lookup table, so its results differ
        // slightly.
        return (float) Math.sin(value);
    }

    // lerp
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
