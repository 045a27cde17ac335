// Stand-in for Minecraft's MobCategory: only what the lanraria mod calls.
package net.minecraft.world.entity;

/**
 * Holds only three of Minecraft's mob categories.
 */
public enum MobCategory {
    CREATURE,
    MONSTER,
    MISC
}
