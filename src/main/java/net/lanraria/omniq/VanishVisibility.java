/*
 * Decides which online players may see a vanished player and pushes that decision to clients. The
 * flag lives in the VanishData attachment; setVanished changes it and then calls
 * refreshVisibility, which for every other online player either re-adds the target to the tab list
 * and entity tracking or removes it from both. The filter helpers and canUseTarget apply the same
 * canSee rule to player lists, name lists and command targets, where a missing viewer or
 * permission level 2 sees everyone.
 */
package net.lanraria.omniq;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.omniq.wsfqj.VanishAttachments;
import net.lanraria.omniq.wsfqj.VanishData;
import net.lanraria.rouby.spaev.ChunkMapAccessor;
import net.lanraria.rouby.spaev.ChunkMapTrackedEntityAccessor;
import net.lanraria.sboqf.PlayerNames;

public final class VanishVisibility {
    private VanishVisibility() {
    }

    public static boolean isVanished(ServerPlayer player) {
        VanishData data = player.getData(VanishAttachments.VANISH_DATA.get());
        return data.isVanished();
    }

    /**
     * Checked in order: a null viewer or the target itself sees, a target that is not vanished is
     * seen by all, and a vanished target is seen only by viewers with permission level 2 or
     * higher.
     */
    public static boolean canSee(ServerPlayer viewer, ServerPlayer target) {
        if (viewer == null || viewer == target) {
            return true;
        }

        if (!isVanished(target)) {
            return true;
        }

        return viewer.hasPermissions(2);
    }

    public static boolean canUseTarget(CommandSourceStack source, ServerPlayer target) {
        // getPlayer is null when the source is not a player, such as the server console, and such
        // a source may target anyone.
        ServerPlayer viewer = source.getPlayer();
        return viewer == null || canSee(viewer, target);
    }

    public static List<ServerPlayer> filterVisiblePlayers(ServerPlayer viewer, Collection<ServerPlayer> players) {
        // Viewers who would pass canSee for everyone skip the loop and get an unmodifiable copy of
        // the whole collection. Example: a viewer without permissions and players A (vanished) and
        // B gives [B].
        if (viewer == null || viewer.hasPermissions(2)) {
            return List.copyOf(players);
        }

        List<ServerPlayer> visible = new ArrayList<>(players.size());
        for (ServerPlayer player : players) {
            if (canSee(viewer, player)) {
                visible.add(player);
            }
        }
        return visible;
    }

    public static Collection<String> filterVisiblePlayerNames(CommandSourceStack source, Collection<String> names) {
        ServerPlayer viewer = source.getPlayer();
        if (viewer == null || viewer.hasPermissions(2)) {
            // Hands back the caller's own collection, not a copy.
            return names;
        }

        List<String> visible = new ArrayList<>(names.size());
        for (String name : names) {
            ServerPlayer target = source.getServer().getPlayerList().getPlayerByName(name);
            // Names with no online player behind them are kept, so only the names of vanished
            // online players are dropped.
            if (target == null || canSee(viewer, target)) {
                visible.add(name);
            }
        }
        return visible;
    }

    public static boolean setVanished(ServerPlayer target, boolean vanished) {
        VanishData data = target.getData(VanishAttachments.VANISH_DATA.get());
        // Returning false without a refresh means setting the same value again sends no packets.
        if (data.isVanished() == vanished) {
            return false;
        }
        // The flag is stored before the refresh because refreshVisibility decides each viewer
        // through canSee, which reads it.
        data.setVanished(vanished);
        refreshVisibility(target);
        return true;
    }

    public static void refreshVisibility(ServerPlayer target) {
        List<ServerPlayer> players = target.server.getPlayerList().getPlayers();
        for (ServerPlayer viewer : players) {
            // The target is never shown or hidden to its own client.
            if (viewer == target) {
                continue;
            }

            if (canSee(viewer, target)) {
                showToViewer(target, viewer);
            } else {
                hideFromViewer(target, viewer);
            }
        }
    }

    public static void sendJoinOrQuitMessage(ServerPlayer target, Component message, boolean bypassHiddenChat) {
        // The console gets the message whatever the target's state; players get it only if they
        // can see the target, so a vanished player's join or quit reaches only permitted viewers.
        if (target.getServer() != null) {
            target.getServer().sendSystemMessage(message);
        }
        for (ServerPlayer viewer : target.server.getPlayerList().getPlayers()) {
            if (viewer != target && canSee(viewer, target)) {
                viewer.sendSystemMessage(message, bypassHiddenChat);
            }
        }
    }

    private static void hideFromViewer(ServerPlayer target, ServerPlayer viewer) {
        // Drops the target from the viewer's tab list, syncs the target's name state to that
        // viewer, and then removes the viewer from the target's entity tracking.
        viewer.connection.send(new ClientboundPlayerInfoRemovePacket(List.of(target.getUUID())));
        PlayerNames.syncCurrentStateToViewer(viewer, target.getUUID(), target);
        withTrackedEntity(target, tracked -> tracked.lanraria$removePlayer(viewer));
    }

    private static void showToViewer(ServerPlayer target, ServerPlayer viewer) {
        // The player info entry goes out before tracking is updated, so the viewer's client has
        // the profile when the entity is added again.
        viewer.connection.send(ClientboundPlayerInfoUpdatePacket.createPlayerInitializing(List.of(target)));
        PlayerNames.syncCurrentStateToViewer(viewer, target.getUUID(), target);
        withTrackedEntity(target, tracked -> tracked.lanraria$updatePlayer(viewer));
    }

    private static void withTrackedEntity(ServerPlayer target, Consumer<ChunkMapTrackedEntityAccessor> action) {
        // Finds the target's tracked entry in the chunk map's entity map by entity id; if there is
        // none, or it lacks the accessor, the action is skipped.
        ChunkMap chunkMap = target.serverLevel().getChunkSource().chunkMap;
        Int2ObjectMap<?> entityMap = ((ChunkMapAccessor) chunkMap).lanraria$getEntityMap();
        Object trackedEntity = entityMap.get(target.getId());
        if (trackedEntity instanceof ChunkMapTrackedEntityAccessor accessor) {
            action.accept(accessor);
        }
    }
}
