// Stand-in for Minecraft 1.20.1's Window (intermediary class_1041): the window's framebuffer size and GUI scale.
package net.minecraft;

public class class_1041 {
    private int framebufferWidth;
    private int framebufferHeight;
    /**
     * It has no setter here, so scaled sizes equal framebuffer sizes; the game changes it with the
     * GUI scale.
     */
    private double scaleFactor = 1.0;

    public class_1041(int framebufferWidth, int framebufferHeight) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
    }

    // getScaledWidth
    public int method_4486() {
        return (int) Math.ceil(framebufferWidth / scaleFactor);
    }

    // getScaledHeight
    public int method_4502() {
        return (int) Math.ceil(framebufferHeight / scaleFactor);
    }
}
