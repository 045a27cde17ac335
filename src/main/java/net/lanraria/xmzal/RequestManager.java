/*
 * Tracks pending player-to-player requests in a static map keyed by receiver, then sender, each
 * stamped with the wall-clock time it was added. A request counts for 60 seconds only. hasRequest
 * drops a stale entry when it looks one up, and getLastRequest purges all stale entries for a
 * receiver before choosing the newest sender. Re-adding the same pair overwrites its timestamp and
 * restarts the window.
 */
package net.lanraria.xmzal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestManager {
    // Map<Target, Map<Sender, Timestamp>>
    private static final Map<UUID, Map<UUID, Long>> requests = new HashMap<>();
    private static final long TIMEOUT_MS = 60000L; // 60 seconds

    public static void addRequest(UUID sender, UUID receiver) {
        requests.computeIfAbsent(receiver, k -> new HashMap<>()).put(sender, System.currentTimeMillis());
    }

    public static boolean hasRequest(UUID sender, UUID receiver) {
        if (!requests.containsKey(receiver)) return false;
        
        Map<UUID, Long> senderRequests = requests.get(receiver);
        if (!senderRequests.containsKey(sender)) return false;

        long timestamp = senderRequests.get(sender);
        // The comparison is strict, so a request exactly 60000 ms old still counts.
        if (System.currentTimeMillis() - timestamp > TIMEOUT_MS) {
            senderRequests.remove(sender);
            return false;
        }
        return true;
    }

    public static UUID getLastRequest(UUID receiver) {
        if (!requests.containsKey(receiver)) return null;

        // Expired senders are removed from the shared map here, not merely skipped, so a later
        // hasRequest for them also fails.
        Map<UUID, Long> senderRequests = requests.get(receiver);
        // Remove expired first
        senderRequests.entrySet().removeIf(entry -> System.currentTimeMillis() - entry.getValue() > TIMEOUT_MS);
        
        if (senderRequests.isEmpty()) return null;

        // Return the most recent one
        return senderRequests.entrySet().stream()
            .max(Map.Entry.comparingByValue())
            .map(Map.Entry::getKey)
            .orElse(null);
    }

    public static void removeRequest(UUID sender, UUID receiver) {
        if (requests.containsKey(receiver)) {
            requests.get(receiver).remove(sender);
        }
    }
}
