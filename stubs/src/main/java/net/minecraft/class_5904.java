// Stand-in for Minecraft 1.20.1's TitleS2CPacket (intermediary class_5904).
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {
    @Override
    public String toString() {
        return "[Title] " + text.getString();
    }
}
