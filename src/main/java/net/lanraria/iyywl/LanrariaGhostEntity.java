/*
 * Ghost mob built on the plain pathfinding base with no behavior of its own; createAttributes
 * supplies its base stats.
 */
package net.lanraria.iyywl;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LanrariaGhostEntity extends PathfinderMob {

    public LanrariaGhostEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the default mob attributes and sets 20 max health, which is ten hearts, and a
     * movement speed of 0.25.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.25);
    }
}
