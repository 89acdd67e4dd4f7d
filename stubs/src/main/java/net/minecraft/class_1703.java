// Stand-in for Minecraft 1.20.1's ScreenHandler (intermediary class_1703): the player's open inventory view.
package net.minecraft;

public class class_1703 {
    // sendContentUpdates: nothing to send, the client's inventory follows the server's each tick (class_310)
    public void method_7623() {
    }
}
