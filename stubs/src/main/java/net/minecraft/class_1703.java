// Stand-in for Minecraft 1.20.1's ScreenHandler (intermediary class_1703): the player's open inventory view.
package net.minecraft;

public class class_1703 {
    private int revision;

    // sendContentUpdates: the client would see the inventory anew
    public void method_7623() {
        revision++;
    }

    public int getRevision() {
        return revision;
    }
}
