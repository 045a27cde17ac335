/*
 * Client-side blood moon flags. A static enabled switch is combined with the current level's time
 * of day and the player's sky exposure to decide which visuals apply.
 */
package net.lanraria.psfrx;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public final class BloodmoonClientState {

    private static boolean enabled = false;

    private BloodmoonClientState() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false with no level loaded, even when the switch is enabled.
     */
    public static boolean isBloodmoonNightActive() {
        Minecraft mc = Minecraft.getInstance();
        if (!enabled || mc.level == null) return false;
        // 一天 24000 tick，夜晚为 12000~23000
        long timeOfDay = mc.level.getDayTime() % 24000L;
        // Both bounds are inclusive. For example, a day time of 36500 gives 36500 % 24000 = 12500,
        // which counts as night, while 23001 does not.
        return timeOfDay >= 12000L && timeOfDay <= 23000L;
    }

    /**
     * Dimensions without skylight always return false. Otherwise the player counts as exposed if
     * either the eye block or the feet block can see the sky.
     */
    public static boolean isPlayerExposedToSkyStrict() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return false;
        if (!mc.level.dimensionType().hasSkyLight()) return false;

        BlockPos feetPos = mc.player.blockPosition();
        BlockPos eyePos = BlockPos.containing(mc.player.getEyePosition());
        return mc.level.canSeeSky(eyePos) || mc.level.canSeeSky(feetPos);
    }

    public static boolean shouldApplyScreenEffects() {
        return isBloodmoonNightActive() && isPlayerExposedToSkyStrict();
    }

    /**
     * Unlike the screen effects, the moon tint needs only the night check and ignores sky
     * exposure.
     */
    public static boolean shouldApplyMoonTint() {
        return isBloodmoonNightActive();
    }

    public static boolean shouldApplyVisuals() {
        return shouldApplyScreenEffects();
    }

}
