// Stand-in for Minecraft 1.20.1's BiomeTags (intermediary class_6908): the tag the mod asks about.
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36509 = new class_6862<>(new class_2960("minecraft", "is_ocean"));

    private class_6908() {
    }
}
