// Stand-in for Minecraft 1.20.1's PlayerManager (intermediary class_3324): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    // onPlayerConnect: the player enters the world and Fabric's JOIN fires
    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_37908().method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.senderFor(player), server);
    }

    // remove: the player leaves the world and Fabric's DISCONNECT fires
    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_31472();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
    }

    // getPlayerList
    public List<class_3222> method_14571() {
        return players;
    }

    // getPlayer(UUID)
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    // broadcast(message, overlay)
    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) {
            player.method_7353(message, overlay);
        }
    }
}
