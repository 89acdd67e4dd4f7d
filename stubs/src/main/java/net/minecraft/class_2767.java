// Stand-in for Minecraft 1.20.1's PlaySoundS2CPacket (intermediary class_2767): a sound a player hears.
package net.minecraft;

public record class_2767(class_3414 sound, class_3419 category, float volume, float pitch) implements class_2596 {
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "[Sound] %s (volume %.2f, pitch %.2f)", sound, volume, pitch);
    }
}
