// Stand-in for Minecraft 1.20.1's GameMessageS2CPacket (intermediary class_7439): chat, or the action bar (overlay).
package net.minecraft;

public record class_7439(class_2561 content, boolean overlay) implements class_2596 {
    @Override
    public String toString() {
        return (overlay ? "[Action bar] " : "[Chat] ") + content.getString();
    }
}
