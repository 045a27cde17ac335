/*
 * Client-side copy of the banned item ids and a bypass flag. The whole copy is replaced on each
 * update and emptied by clear.
 */
package net.lanraria.iovin.psfrx;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class BannedItemsClientState {
    /**
     * Static and unsynchronized, so all readers on the client share one set.
     */
    private static final Set<ResourceLocation> bannedItems = new HashSet<>();
    private static boolean bypassEnabled = false;

    private BannedItemsClientState() {
    }

    /**
     * Replacing rather than merging means an id left out of the new list stops counting as banned;
     * duplicate ids in the list collapse in the set.
     */
    public static void replaceAll(List<ResourceLocation> itemIds, boolean bypass) {
        bannedItems.clear();
        bannedItems.addAll(itemIds);
        bypassEnabled = bypass;
    }

    public static boolean isBanned(ResourceLocation itemId) {
        return bannedItems.contains(itemId);
    }

    public static boolean isBypassEnabled() {
        return bypassEnabled;
    }

    /**
     * Returns to the starting state: nothing banned and bypass off.
     */
    public static void clear() {
        bannedItems.clear();
        bypassEnabled = false;
    }
}
