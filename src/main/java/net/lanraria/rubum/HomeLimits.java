/*
 * Decides whether a player may save another home. The limit is the largest number found in granted
 * LuckPerms nodes of the form lanraria.home.limit.N, and it never drops below the default of
 * three. checkHomeCreation counts the player's stored homes and always allows reusing an existing
 * name, because that replaces a home instead of adding one.
 */
package net.lanraria.rubum;

import earth.terrarium.tempad.api.locations.NamedGlobalVec3;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.lanraria.zgegp.qypru.HomeStorage;

public final class HomeLimits {
    public static final int DEFAULT_HOME_LIMIT = 3;

    /**
     * Matches the whole node only, e.g. "lanraria.home.limit.10" gives 10.
     */
    private static final Pattern LIMIT_PERMISSION_PATTERN = Pattern.compile("^lanraria\\.home\\.limit\\.(\\d+)$");

    private HomeLimits() {
    }

    public static HomeLimitCheck checkHomeCreation(ServerPlayer player, HomeStorage storage, String homeName) {
        Map<String, NamedGlobalVec3> homes = storage.getHomes(player.getUUID());
        boolean overwritingExisting = homes.containsKey(homeName);
        int currentHomes = homes.size();
        int maxHomes = resolveHomeLimit(player);
        // Example: with 3 homes and a limit of 3, a new name is refused, but saving under an
        // existing name is allowed.
        boolean allowed = overwritingExisting || currentHomes < maxHomes;
        return new HomeLimitCheck(allowed, overwritingExisting, currentHomes, maxHomes);
    }

    public static int resolveHomeLimit(ServerPlayer player) {
        int maxHomes = DEFAULT_HOME_LIMIT;

        try {
            LuckPerms luckPerms = LuckPermsProvider.get();
            User user = luckPerms.getUserManager().getUser(player.getUUID());
            // A user not loaded in LuckPerms gets the default limit.
            if (user == null) {
                return maxHomes;
            }

            for (Map.Entry<String, Boolean> entry : user.getCachedData().getPermissionData().getPermissionMap().entrySet()) {
                // Skips nodes whose value is false or null, so a negated limit node never raises
                // the limit.
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    continue;
                }

                // Lowercases the key so that mixed-case nodes still match the pattern.
                Matcher matcher = LIMIT_PERMISSION_PATTERN.matcher(entry.getKey().toLowerCase(Locale.ROOT));
                if (!matcher.matches()) {
                    continue;
                }

                // The highest matching number wins, and a value below the default never lowers it.
                // Example: nodes for 2 and 10 give 10.
                int parsedLimit = Integer.parseInt(matcher.group(1));
                if (parsedLimit > maxHomes) {
                    maxHomes = parsedLimit;
                }
            }
        } catch (IllegalStateException ignored) {
            // Reached when LuckPermsProvider.get throws because LuckPerms is not loaded. It
            // returns the default, or any higher limit already found before the throw.
            return maxHomes;
        }

        return maxHomes;
    }

    public static Component createLimitReachedMessage(HomeLimitCheck check) {
        return Component.translatable("lanraria.prefix").append(
                Component.literal(" §cVocê atingiu o limite de " + check.maxHomes() + " homes.")
        );
    }

    public record HomeLimitCheck(boolean allowed, boolean overwritingExisting, int currentHomes, int maxHomes) {
    }
}
