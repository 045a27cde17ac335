// Stand-in for Minecraft's MobEffectCategory: only what the lanraria mod calls.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
