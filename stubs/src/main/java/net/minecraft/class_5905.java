// Stand-in for Minecraft 1.20.1's TitleFadeS2CPacket (intermediary class_5905).
package net.minecraft;

public record class_5905(int fadeInTicks, int stayTicks, int fadeOutTicks) implements class_2596 {
}
