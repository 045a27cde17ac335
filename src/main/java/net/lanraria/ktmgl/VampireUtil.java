/*
 * Two server-side checks: whether a bloodmoon night is running in a level, and whether a player
 * holds the vampire permission in LuckPerms.
 */
package net.lanraria.ktmgl;

import java.util.Map;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.zgegp.qypru.BloodmoonStorage;

public final class VampireUtil {
    private static final String VAMPIRE_PERMISSION = "lanraria.vampire";

    private VampireUtil() {
    }

    /**
     * The level passed in decides whether a bloodmoon is active, but the time of day is always
     * read from the overworld.
     */
    public static boolean isBloodmoonNightActive(ServerLevel level) {
        if (!BloodmoonStorage.get(level).isActive()) {
            return false;
        }
        // Day time modulo 24000 gives the position within the day. For example, 36500 becomes
        // 12500, which falls inside the inclusive 12000 to 23000 night window.
        long timeOfDay = level.getServer().overworld().getDayTime() % 24000L;
        return timeOfDay >= 12000L && timeOfDay <= 23000L;
    }

    /**
     * Only an explicit true entry counts. A missing or false entry, or a user not loaded into
     * LuckPerms, gives false.
     */
    public static boolean isVampire(ServerPlayer player) {
        try {
            User user = LuckPermsProvider.get().getUserManager().getUser(player.getUUID());
            if (user == null) {
                return false;
            }
            Map<String, Boolean> permissions = user.getCachedData().getPermissionData().getPermissionMap();
            return Boolean.TRUE.equals(permissions.get(VAMPIRE_PERMISSION));
        } catch (IllegalStateException ignored) {
            return false;
        }
    }
}
