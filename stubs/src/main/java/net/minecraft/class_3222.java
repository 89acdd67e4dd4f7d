// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (intermediary class_3222): a player on the server; its
// messages and sounds go out through its network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        field_13987.method_14364(new class_7439(message, overlay));
    }

    @Override
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        field_13987.method_14364(new class_2767(sound, category, volume, pitch));
    }
}
