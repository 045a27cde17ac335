/*
 * Wraps an ArrayDeque of ChatMessage that starts with exactly one message built from the
 * constructor's arguments; getMessages returns the live deque, so callers add to or poll it
 * directly.
 */
package net.lanraria.xmzal;

import java.util.ArrayDeque;

/**
 * Simple FIFO container for chat messages.
 */
public class MessageQueue {
    
    private final ArrayDeque<ChatMessage> messages = new ArrayDeque<>();

    public MessageQueue(long startTime, String text, RgbaColor outlineColor, RgbaColor insideColor, RgbaColor textColor, int duration) {
        messages.add(new ChatMessage(startTime, text, outlineColor, insideColor, textColor, duration));
    }

    public ArrayDeque<ChatMessage> getMessages() {
        return messages;
    }
}
