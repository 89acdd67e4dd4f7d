// Stand-in for Minecraft 1.20.1's TooltipContext (intermediary class_1836).
package net.minecraft;

public interface class_1836 {
    // BASIC
    class_1836 field_8934 = () -> false;

    // isAdvanced
    boolean method_8035();
}
