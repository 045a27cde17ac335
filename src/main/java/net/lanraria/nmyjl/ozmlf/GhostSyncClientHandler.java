/*
 * Applies a ghost-state payload on the client by finding the named player in the current level and
 * setting the flag on its ghost attachment.
 */
package net.lanraria.nmyjl.ozmlf;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.lanraria.nmyjl.wsfqj.ModAttachments;

public final class GhostSyncClientHandler {
    private GhostSyncClientHandler() {
    }

    public static void handle(GhostSyncPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // With no level loaded the update is dropped; a UUID that matches no player in the level
        // is dropped as well.
        if (mc.level == null) return;
        Player player = mc.level.getPlayerByUUID(payload.playerUUID());
        if (player != null) {
            player.getData(ModAttachments.GHOST_DATA).setGhost(payload.isGhost());
        }
    }
}
