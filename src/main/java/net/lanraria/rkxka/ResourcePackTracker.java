/*
 * Keeps the latest resource-pack snapshot for each player UUID in a static concurrent map.
 * markPending records a player as waiting with no packs, and store replaces that entry with a
 * READY snapshot holding the reported list. getSnapshot reads the entry and clear removes it. Each
 * put overwrites any earlier entry for the same UUID.
 */
package net.lanraria.rkxka;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class ResourcePackTracker {
    private static final Map<UUID, ResourcePackSnapshot> SNAPSHOTS = new ConcurrentHashMap<>();

    private ResourcePackTracker() {}

    public static void markPending(ServerPlayer player) {
        SNAPSHOTS.put(player.getUUID(), ResourcePackSnapshot.pending(player.getGameProfile().getName()));
    }

    public static void store(ServerPlayer player, List<ResourcePackInfo> packs) {
        SNAPSHOTS.put(player.getUUID(), ResourcePackSnapshot.ready(player.getGameProfile().getName(), packs));
    }

    /**
     * Returns null if nothing was marked or stored for this UUID, or if clear has removed it.
     */
    public static ResourcePackSnapshot getSnapshot(ServerPlayer player) {
        return SNAPSHOTS.get(player.getUUID());
    }

    public static void clear(UUID playerId) {
        SNAPSHOTS.remove(playerId);
    }

    public enum Status {
        PENDING,
        READY
    }

    public record ResourcePackSnapshot(String playerName, Status status, List<ResourcePackInfo> packs) {
        public ResourcePackSnapshot {
            // List.copyOf makes an unmodifiable copy and throws on a null list or a null element,
            // so a snapshot's list cannot change after it is built.
            packs = List.copyOf(packs);
        }

        public static ResourcePackSnapshot pending(String playerName) {
            return new ResourcePackSnapshot(playerName, Status.PENDING, List.of());
        }

        public static ResourcePackSnapshot ready(String playerName, List<ResourcePackInfo> packs) {
            return new ResourcePackSnapshot(playerName, Status.READY, packs);
        }
    }
}
