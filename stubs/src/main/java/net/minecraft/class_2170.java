// Stand-in for Minecraft 1.20.1's CommandManager (intermediary class_2170): the command tree; Fabric's
// CommandRegistrationCallback fires when it is made, and a failing command answers as the game does.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // Vanilla commands are absent; the game registers them before this event.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    // literal
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    // argument
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    // getDispatcher
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    // executeWithPrefix: runs "/command"; a syntax error is told to the source with where it happened
    public int method_44252(class_2168 source, String command) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            String raw = e.getRawMessage();
            source.method_9213(class_2561.method_43470("Unknown command".equals(raw) ? "Unknown or incomplete command, see below for error" : raw));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                String before = e.getInput().substring(Math.max(0, cursor - 10), cursor);
                source.method_9213(class_2561.method_43470((cursor > 10 ? "..." : "") + before + e.getInput().substring(cursor) + "<--[HERE]"));
            }
            return 0;
        }
    }

    // RegistrationEnvironment
    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}
