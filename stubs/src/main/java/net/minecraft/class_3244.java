// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (intermediary class_3244): the server's side of a
// player's connection. Packets sent go to the listener the host attaches (what the player's client receives).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_3244 {
    public class_3222 field_14140;
    private final List<class_2596> sent = new ArrayList<>();
    private Consumer<class_2596> listener = packet -> {
    };

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    // sendPacket
    public void method_14364(class_2596 packet) {
        sent.add(packet);
        listener.accept(packet);
    }

    public void setListener(Consumer<class_2596> listener) {
        this.listener = listener;
    }
}
