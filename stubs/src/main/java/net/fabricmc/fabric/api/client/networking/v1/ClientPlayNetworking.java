// Stand-in for Fabric API's ClientPlayNetworking: the client's packet receivers by channel, and sending to the
// integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    private static final class_634 NETWORK_HANDLER = new class_634();
    // Packets the client's receivers answer with go to the server, as send does.
    private static final PacketSender RESPONSE_SENDER = ClientPlayNetworking::send;

    private ClientPlayNetworking() {
    }

    // false when the channel already has a receiver
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /**
     * Hands the packet straight to the server's receiver and drops it when no server runs, where
     * Fabric API throws when not in game.
     */
    public static void send(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.receiveFromClient(channel, buf);
    }

    // Delivers a packet from the server to the client's receiver of that channel; one with no receiver is dropped.
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null) {
            handler.receive(class_310.method_1551(), NETWORK_HANDLER, buf, RESPONSE_SENDER);
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
