// Stand-in for Minecraft 1.20.1's Input (intermediary class_744): the client player's movement input state.
package net.minecraft;

public class class_744 {
    // sneaking
    public boolean field_3903;
}
