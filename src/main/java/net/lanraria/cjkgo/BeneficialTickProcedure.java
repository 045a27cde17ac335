/*
 * Heals a living entity a little on each call, on the server side only and never beyond its
 * maximum health.
 */
package net.lanraria.cjkgo;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class BeneficialTickProcedure {
    /**
     * At one call per tick this gives 20 × 0.05 = 1 health, which is half a heart, per second.
     */
    private static final float HEAL_PER_TICK = 0.05F;

    private BeneficialTickProcedure() {
    }

    public static void execute(Entity entity) {
        // The beneficial act: a slow server-side heal.
        if (entity instanceof LivingEntity living && !living.level().isClientSide()
                && living.getHealth() < living.getMaxHealth()) {
            // Math.min caps the result: at 19.98 of 20 health the sum 20.03 is clamped to 20.
            living.setHealth(Math.min(living.getMaxHealth(), living.getHealth() + HEAL_PER_TICK));
        }
    }
}
