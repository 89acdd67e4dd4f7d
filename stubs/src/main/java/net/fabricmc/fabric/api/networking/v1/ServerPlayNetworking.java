// Stand-in for Fabric API's ServerPlayNetworking: the server's packet receivers by channel; what the server sends
// reaches the client's receivers, and what the client sends reaches these, with the single player as sender.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /**
     * The player is ignored and the packet goes to the one client in this process, where Fabric
     * API sends it over that player's connection.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.receive(channel, buf.copy());
    }

    public static PacketSender senderFor(class_3222 player) {
        return (channel, buf) -> send(player, channel, buf);
    }

    // A packet from the client, received for the player that client plays.
    public static void receiveFromClient(class_2960 channel, class_2540 buf) {
        MinecraftServer server = MinecraftServer.runningServer();
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (server == null || handler == null || server.method_3760().method_14571().isEmpty()) {
            return;
        }
        class_3222 player = server.method_3760().method_14571().get(0);
        handler.receive(server, player, player.field_13987, buf.copy(), senderFor(player));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
