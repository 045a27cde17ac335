// Stand-in for brigadier's CommandSyntaxException: only what the lanraria mod calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (cursor < 0) return message.getString();
        // Brigadier clamps cursor to input length and omits context for null input; this stub does
        // neither.
        return message.getString() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
            + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }

    public Message getRawMessage() {
        return message;
    }

    public int getCursor() {
        return cursor;
    }
}
