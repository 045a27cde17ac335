// Stand-in for brigadier's StringReader: only what the lanraria mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (peek() < 128 && Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) skip();
        return string.substring(start, cursor);
    }

    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"' && peek() != '\'') return readUnquotedString();
        char quote = read();
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = read();
            if (c == quote) return result.toString();
            // Any escaped character is accepted here; brigadier's reader accepts only the closing
            // quote or a backslash after a backslash and throws an invalid-escape error otherwise.
            result.append(c == '\\' && canRead() ? read() : c);
        }
        throw error(() -> "Unclosed quoted string");
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String value = readString();
        if (value.equals("true") || value.equals("false")) return value.equals("true");
        cursor = start;
        throw error(() -> value.isEmpty() ? "Expected bool"
            : "Invalid bool, expected true or false but found '" + value + "'");
    }

    CommandSyntaxException error(Message message) {
        return new CommandSyntaxException(new SimpleCommandExceptionType(message), message, string, cursor);
    }
}
