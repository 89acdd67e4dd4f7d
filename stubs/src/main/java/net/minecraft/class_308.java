// Stand-in for Minecraft 1.20.1's DiffuseLighting (intermediary class_308): sets up GPU lighting; without a GPU
// there is nothing to set up.
package net.minecraft;

public class class_308 {
    // lighting for an entity drawn in a GUI
    public static void method_34742() {
    }

    // enableGuiDepthLighting
    public static void method_24211() {
    }
}
