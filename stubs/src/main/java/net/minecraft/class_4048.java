// Stand-in for Minecraft 1.20.1's EntityDimensions (intermediary class_4048): width and height.
package net.minecraft;

public class class_4048 {
    public final float field_18067;
    public final float field_18068;

    public class_4048(float width, float height) {
        this.field_18067 = width;
        this.field_18068 = height;
    }

    // fixed
    public static class_4048 method_18385(float width, float height) {
        // No fixed flag is kept here; in Minecraft, dimensions made by fixed ignore scaling.
        return new class_4048(width, height);
    }
}
