// Stand-in for Minecraft 1.20.1's TrackedDataHandlerRegistry (intermediary class_2943): the FLOAT handler.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Float> field_13320 = new class_2941<>() {
    };

    private class_2943() {
    }
}
