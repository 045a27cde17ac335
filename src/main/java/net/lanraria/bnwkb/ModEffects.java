/*
 * Registers the anemia and beneficial tick mob effects; each holder resolves to its single effect
 * instance once the mod bus fires registration.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.xkoxl.AnemiaEffect;
import net.lanraria.xkoxl.BeneficialTickEffect;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "lanraria");

    /**
     * The constructor references act as suppliers, so each effect is created once when the
     * register runs.
     */
    public static final DeferredHolder<MobEffect, AnemiaEffect> ANEMIA = MOB_EFFECTS.register("anemia", AnemiaEffect::new);
    public static final DeferredHolder<MobEffect, BeneficialTickEffect> BENEFICIAL_TICK = MOB_EFFECTS.register(
            "beneficial_tick", BeneficialTickEffect::new);

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
