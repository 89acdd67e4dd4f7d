// Stand-in for Minecraft 1.20.1's EntityAttribute (intermediary class_1320): a named attribute and its default.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    // getDefaultValue
    public double method_6143() {
        return fallback;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
