/*
 * Harmful mob effect that drains a player's saturation, then food, at a rate set by config and
 * amplifier. shouldApplyEffectTickThisTick returns true, so applyEffectTick runs every tick, and
 * shouldDrainHungerThisTick throttles it with the player's tickCount. A separate configured
 * interval applies during a bloodmoon night. Only ServerPlayer entities are drained, and returning
 * true keeps the effect applied.
 */
package net.lanraria.xkoxl;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.lanraria.ktmgl.VampireUtil;
import net.lanraria.wibvi.VampireConfig;

/**
 * Efeito de Anemia.
 * Drena fome/saturação em intervalos baseados no amplificador (bloodmoon usa outro intervalo).
 */
public class AnemiaEffect extends MobEffect {
    public AnemiaEffect() {
        super(MobEffectCategory.HARMFUL, 0x8E1F2C);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof ServerPlayer player) {
            if (player.level().isClientSide()) {
                return true;
            }

            if (shouldDrainHungerThisTick(player, amplifier)) {
                applyHungerDrain(player, amplifier);
            }
        }

        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean isBeneficial() {
        return false;
    }

    private static void applyHungerDrain(ServerPlayer player, int amplifier) {
        FoodData foodData = player.getFoodData();
        // Amplifier 0 gives factor 1 and amplifier 2 gives 3; the max keeps the factor at 1 or
        // more for negative amplifiers.
        int scaleFactor = Math.max(1, amplifier + 1);
        float saturationLoss = (float) (VampireConfig.ANEMIA_HUNGER_SATURATION_LOSS_BASE.get() * scaleFactor);
        // Saturation is spent first and any excess loss is dropped, so food falls only on drain
        // ticks that start with zero saturation.
        if (foodData.getSaturationLevel() > 0.0F) {
            foodData.setSaturation(Math.max(0.0F, foodData.getSaturationLevel() - saturationLoss));
            return;
        }

        // At least one food point is lost, even when the configured base is 0.
        int foodLoss = Math.max(1, VampireConfig.ANEMIA_HUNGER_FOOD_LOSS_BASE.get() * scaleFactor);

        foodData.setFoodLevel(Math.max(0, foodData.getFoodLevel() - foodLoss));
    }

    private static boolean shouldDrainHungerThisTick(ServerPlayer player, int amplifier) {
        boolean bloodmoon = VampireUtil.isBloodmoonNightActive(player.serverLevel());
        int baseInterval = bloodmoon
            ? VampireConfig.ANEMIA_HUNGER_INTERVAL_BLOODMOON_TICKS.get()
            : VampireConfig.ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS.get();

        // Example: a base interval of 200 at amplifier 1 gives 200 / 2 = 100 ticks; the floor of 5
        // also keeps the modulo divisor nonzero.
        int interval = Math.max(5, baseInterval / Math.max(1, amplifier + 1));
        return player.tickCount % interval == 0;
    }
}
