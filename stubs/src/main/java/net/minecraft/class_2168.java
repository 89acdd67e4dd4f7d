// Stand-in for Minecraft 1.20.1's ServerCommandSource (intermediary class_2168): who runs a command.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(MinecraftServer server, class_1297 entity) {
        this.server = server;
        this.entity = entity;
    }

    // getPlayerOrThrow
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    // hasPermissionLevel: the world's host (the first player to join a single player world, cheats on) has every
    // level; any other player has none
    public boolean method_9259(int level) {
        List<class_3222> players = server.method_3760().method_14571();
        return level <= 0 || !players.isEmpty() && players.get(0) == entity;
    }

    // sendFeedback
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored; the game also sends the feedback to other operators.
        if (entity instanceof class_3222 player) {
            player.method_7353(feedback.get(), false);
        }
    }

    // sendError
    public void method_9213(class_2561 message) {
        if (entity instanceof class_3222 player) {
            player.method_7353(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061), false);
        }
    }
}
