// Stand-in for Brigadier: holds the command tree and parses and runs space-separated input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Unlike Brigadier, the input is cut into space-separated words before parsing, so no argument
     * can span a space. The first argument child that parses wins, rather than the best of all
     * candidates, and redirects and forks do not exist.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;

        while (reader.canRead()) {
            int start = reader.getCursor();
            int end = input.indexOf(' ', start);
            if (end < 0) {
                end = input.length();
            }
            String token = input.substring(start, end);

            CommandNode<S> match = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().equals(token) && child.canUse(source)) {
                    match = child;
                    reader.setCursor(end);
                    break;
                }
            }
            if (match == null && !token.isEmpty()) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                        reader.setCursor(start);
                        try {
                            Object value = argument.getType().parse(reader);
                            if (reader.getCursor() == end) {
                                arguments.put(argument.getName(), value);
                                match = child;
                                break;
                            }
                        } catch (CommandSyntaxException e) {
                            // this child does not accept the token; try the next one
                        }
                    }
                }
                if (match == null) {
                    reader.setCursor(start);
                }
            }

            if (match == null) {
                if (node == root) {
                    throw CommandSyntaxException.unknownCommand(input, start);
                }
                throw CommandSyntaxException.unknownArgument(input, start);
            }
            node = match;
            if (reader.canRead()) {
                reader.skip();
            }
        }

        Command<S> command = node.getCommand();
        if (command == null) {
            throw CommandSyntaxException.unknownCommand(input, reader.getCursor());
        }
        return command.run(new CommandContext<>(source, input, arguments));
    }
}
