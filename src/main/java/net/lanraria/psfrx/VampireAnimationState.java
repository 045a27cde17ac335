/*
 * Tracks client-side bite animations as expiry game ticks in two maps, one keyed by attacker UUID
 * and one by target UUID. start writes both entries, and the two query methods compare the level's
 * game time against them, removing an entry once it has expired.
 */
package net.lanraria.psfrx;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;

/**
 * 客户端吸血鬼撕咬动画状态（按 gameTime 计时）
 */
public final class VampireAnimationState {

    /**
     * Maps an entity UUID to the last game tick, inclusive, on which its animation is active. A
     * new start for the same UUID overwrites the earlier expiry.
     */
    private static final Map<UUID, Long> attackerUntil = new HashMap<>();
    private static final Map<UUID, Long> targetUntil = new HashMap<>();

    private VampireAnimationState() {}

    public static void start(UUID attackerId, UUID targetId, int durationTicks) {
        var mc = Minecraft.getInstance();
        long now = mc.level != null ? mc.level.getGameTime() : 0L;
        // The duration is clamped to at least one tick. For example, at now = 1000, a duration of
        // 0 gives until = 1001. With no level loaded, now falls back to 0.
        long until = now + Math.max(1, durationTicks);
        attackerUntil.put(attackerId, until);
        targetUntil.put(targetId, until);
    }

    /**
     * Returns true while now <= until. The first check after expiry removes the entry, so entries
     * that are never checked again stay in the map.
     */
    public static boolean isAttackerAnimating(UUID playerId) {
        var mc = Minecraft.getInstance();
        if (mc.level == null) return false;
        long now = mc.level.getGameTime();
        Long until = attackerUntil.get(playerId);
        if (until == null) return false;
        if (now > until) {
            attackerUntil.remove(playerId);
            return false;
        }
        return true;
    }

    /**
     * Same inclusive expiry rule and lazy removal as the attacker check, but applied to
     * targetUntil.
     */
    public static boolean isTargetAnimating(UUID playerId) {
        var mc = Minecraft.getInstance();
        if (mc.level == null) return false;
        long now = mc.level.getGameTime();
        Long until = targetUntil.get(playerId);
        if (until == null) return false;
        if (now > until) {
            targetUntil.remove(playerId);
            return false;
        }
        return true;
    }
}
