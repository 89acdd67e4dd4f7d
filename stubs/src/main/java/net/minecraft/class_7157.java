// Stand-in for Minecraft 1.20.1's CommandRegistryAccess (intermediary class_7157): nothing the mod reads.
package net.minecraft;

public class class_7157 {
}
