// Stand-in for Minecraft 1.20.1's InputUtil (intermediary class_3675): the kinds of input a key binding is bound to.
package net.minecraft;

/**
 * Its Type holds only KEYSYM here; Minecraft's Type also has SCANCODE and MOUSE.
 */
public class class_3675 {
    // Type
    public enum class_307 {
        // KEYSYM: a keyboard key named by its GLFW key code
        field_1668
    }
}
