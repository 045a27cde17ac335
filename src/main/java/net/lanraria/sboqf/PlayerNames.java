/*
 * Stores custom player names in storage kept on the overworld and pushes them to clients as name
 * packets. Every sync path goes through syncCurrentStateToViewer, which sends one viewer either a
 * set packet or a clear packet for one target. Names of players the viewer cannot see are cleared.
 * The two loop methods spread that call over all online players, one loop per viewer and the other
 * per target.
 */
package net.lanraria.sboqf;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.omniq.VanishVisibility;
import net.lanraria.sboqf.ozmlf.NamePayload;
import net.lanraria.zgegp.qypru.NameStorage;

/**
 * Verwaltung und Synchronisierung der Spitznamen.
 */
public final class PlayerNames {
    private PlayerNames() {}

    public static String normalizeName(String rawName) {
        // Turns '&' into the section sign used for formatting codes and turns line breaks into
        // spaces, then trims. Example: "&aBob\n" becomes "§aBob ", then "§aBob".
        return rawName
                .replace('&', '§')
                .replace('\r', ' ')
                .replace('\n', ' ')
                .trim();
    }

    public static String getCustomName(MinecraftServer server, UUID playerUUID) {
        return getStorage(server).getName(playerUUID);
    }

    public static Map<UUID, String> getAllNames(MinecraftServer server) {
        return getStorage(server).getAllNames();
    }

    public static void setCustomName(MinecraftServer server, UUID playerUUID, String customName) {
        getStorage(server).setName(playerUUID, customName);
    }

    public static void clearCustomName(MinecraftServer server, UUID playerUUID) {
        getStorage(server).clearName(playerUUID);
    }

    /**
     * Schickt dem Betrachter den Namen des Ziels; ist das Ziel für ihn unsichtbar, wird der Name gelöscht.
     */
    public static void syncCurrentStateToViewer(ServerPlayer viewer, UUID targetUUID, ServerPlayer onlineTarget) {
        // A null onlineTarget skips the visibility check, so the stored name of an offline target
        // is still sent.
        if (onlineTarget != null && !VanishVisibility.canSee(viewer, onlineTarget)) {
            PacketDistributor.sendToPlayer(viewer, NamePayload.clear(targetUUID));
            return;
        }

        String customName = getCustomName(viewer.getServer(), targetUUID);
        // A null or blank stored name counts as no name and clears the name on the client.
        if (customName != null && !customName.isBlank()) {
            PacketDistributor.sendToPlayer(viewer, NamePayload.set(targetUUID, customName));
        } else {
            PacketDistributor.sendToPlayer(viewer, NamePayload.clear(targetUUID));
        }
    }

    public static void syncVisibleOnlineNamesTo(ServerPlayer viewer) {
        // The online list includes the viewer, so the viewer also receives its own name.
        for (ServerPlayer target : viewer.server.getPlayerList().getPlayers()) {
            syncCurrentStateToViewer(viewer, target.getUUID(), target);
        }
    }

    public static void syncTargetToVisiblePlayers(ServerPlayer target) {
        for (ServerPlayer viewer : target.server.getPlayerList().getPlayers()) {
            syncCurrentStateToViewer(viewer, target.getUUID(), target);
        }
    }

    public static String getProfileName(com.mojang.authlib.GameProfile profile) {
        // Falls back from the profile name to the UUID text, and then to a fixed placeholder when
        // both are missing.
        if (profile.getName() != null && !profile.getName().isBlank()) {
            return profile.getName();
        }

        if (profile.getId() != null) {
            return profile.getId().toString();
        }

        return "desconhecido";
    }

    private static NameStorage getStorage(MinecraftServer server) {
        // Names are always read from the overworld's storage, whatever dimension the caller is in.
        return NameStorage.get(server.overworld());
    }
}
