/*
 * Keeps one message queue per player UUID in a static map. addBubble creates the queue from a
 * player's first message and appends later ones, and getQueue returns the queue, or null for a
 * player with no messages. The map is a plain unsynchronized HashMap.
 */
package net.lanraria.psfrx.sehqp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.lanraria.xmzal.ChatMessage;
import net.lanraria.xmzal.MessageQueue;
import net.lanraria.xmzal.RgbaColor;

public final class BubbleManager {
    private static final Map<UUID, MessageQueue> queues = new HashMap<>();

    private BubbleManager() {
    }

    public static void addBubble(UUID playerUUID, long startTime, String message, RgbaColor outlineColor, RgbaColor insideColor, RgbaColor textColor, int duration) {
        MessageQueue queue = queues.get(playerUUID);
        if (queue == null) {
            // The first message's fields build the queue directly; only later messages are added
            // as ChatMessage entries through getMessages.
            queues.put(playerUUID, new MessageQueue(startTime, message, outlineColor, insideColor, textColor, duration));
        } else {
            queue.getMessages().add(new ChatMessage(startTime, message, outlineColor, insideColor, textColor, duration));
        }
    }

    public static MessageQueue getQueue(UUID playerUUID) {
        return queues.get(playerUUID);
    }
}
