/*
 * Static client-side table from player UUID to name. setName adds or replaces an entry, clearName
 * drops one, clear empties the table, and getName returns null for unknown players. It is backed
 * by an unsynchronized HashMap.
 */
package net.lanraria.sboqf.psfrx;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PlayerNamesClientState {
    private static final Map<UUID, String> names = new HashMap<>();

    private PlayerNamesClientState() {
    }

    public static void setName(UUID playerUUID, String name) {
        names.put(playerUUID, name);
    }

    public static void clearName(UUID playerUUID) {
        names.remove(playerUUID);
    }

    public static void clear() {
        names.clear();
    }

    public static String getName(UUID playerUUID) {
        return names.get(playerUUID);
    }
}
