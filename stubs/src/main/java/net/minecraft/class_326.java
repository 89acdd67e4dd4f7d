// Stand-in for Minecraft 1.20.1's ItemColorProvider (intermediary class_326): the tint of a stack's model layer
// (-1: untinted).
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
