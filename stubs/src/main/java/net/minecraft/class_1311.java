// Stand-in for Minecraft 1.20.1's SpawnGroup (intermediary class_1311).
package net.minecraft;

/**
 * Only three of the game's groups.
 */
public enum class_1311 {
    field_6294,
    field_6300,
    field_17715
}
