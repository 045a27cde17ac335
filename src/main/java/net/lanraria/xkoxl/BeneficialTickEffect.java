/*
 * Beneficial mob effect that hands the affected entity to BeneficialTickProcedure.execute on every
 * tick, since shouldApplyEffectTickThisTick always returns true; returning true from
 * applyEffectTick keeps the effect applied.
 */
package net.lanraria.xkoxl;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.lanraria.cjkgo.BeneficialTickProcedure;

/**
 * Efeito benéfico que executa a lógica especial a cada tick.
 */
public class BeneficialTickEffect extends MobEffect {
    public BeneficialTickEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF009900);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        BeneficialTickProcedure.execute(entity);
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
