/*
 * Keeps one mod list snapshot per player UUID in a concurrent map. markPending records an empty
 * PENDING entry, store replaces it with a READY entry that holds the mods, and clear drops the
 * entry. Each write overwrites the earlier entry for that UUID, and the player name is taken from
 * the game profile at write time.
 */
package net.lanraria.rsjvn;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class ModListCache {
    private static final Map<UUID, ModListSnapshot> SNAPSHOTS = new ConcurrentHashMap<>();

    private ModListCache() {
    }

    public static void markPending(ServerPlayer player) {
        SNAPSHOTS.put(player.getUUID(), ModListSnapshot.pending(player.getGameProfile().getName()));
    }

    public static void store(ServerPlayer player, List<ModInfo> mods) {
        SNAPSHOTS.put(player.getUUID(), ModListSnapshot.ready(player.getGameProfile().getName(), mods));
    }

    public static ModListSnapshot getSnapshot(ServerPlayer player) {
        // Returns null if nothing was marked or stored for this player, or after clear.
        return SNAPSHOTS.get(player.getUUID());
    }

    public static void clear(UUID playerId) {
        SNAPSHOTS.remove(playerId);
    }

    public enum Status {
        PENDING,
        READY
    }

    public record ModListSnapshot(String playerName, Status status, List<ModInfo> mods) {
        public ModListSnapshot {
            // Copies the list so later changes to the caller's list never reach the snapshot;
            // List.copyOf rejects a null list and null elements.
            mods = List.copyOf(mods);
        }

        public static ModListSnapshot pending(String playerName) {
            return new ModListSnapshot(playerName, Status.PENDING, List.of());
        }

        public static ModListSnapshot ready(String playerName, List<ModInfo> mods) {
            return new ModListSnapshot(playerName, Status.READY, mods);
        }
    }
}
