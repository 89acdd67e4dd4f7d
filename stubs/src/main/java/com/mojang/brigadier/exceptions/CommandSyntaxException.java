// Stand-in for Brigadier: a command that could not be parsed, with the input and the cursor where it failed.
package com.mojang.brigadier.exceptions;

/**
 * Unlike Brigadier, it holds plain text instead of a Message and has no exception type; the two
 * factories stand in for Brigadier's built-in dispatcher errors.
 */
public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;

    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public static CommandSyntaxException unknownCommand(String input, int cursor) {
        return new CommandSyntaxException("Unknown command", input, cursor);
    }

    public static CommandSyntaxException unknownArgument(String input, int cursor) {
        return new CommandSyntaxException("Incorrect argument for command", input, cursor);
    }

    @Override
    public String getMessage() {
        String context = getContext();
        if (context == null) {
            return message;
        }
        return message + " at position " + cursor + ": " + context;
    }

    public String getRawMessage() {
        return message;
    }

    /** Up to CONTEXT_AMOUNT characters of input before the cursor, followed by "<--[HERE]". */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        StringBuilder builder = new StringBuilder();
        if (end > CONTEXT_AMOUNT) {
            builder.append("...");
        }
        builder.append(input, Math.max(0, end - CONTEXT_AMOUNT), end);
        builder.append("<--[HERE]");
        return builder.toString();
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
