/*
 * Builds the NeoForge config spec for vampire bite, anemia and blood-moon values in a static
 * initializer. All values sit in one "Lanraria Vampire Config" section on the shared BUILDER,
 * which is popped before SPEC is built. There are three groups: bite timing and damage, anemia
 * duration with penalties and hunger drain, and blood-moon buffs behind an on/off switch. Other
 * code reads the public handles. File values outside a range are corrected to the default given
 * here.
 */
package net.lanraria.wibvi;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Vampire bite, anemia and blood moon settings read by VampireBloodHandler and AnemiaEffect.
 */
public class VampireConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue VAMPIRE_UPDATE_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BITE_DAMAGE_PER_STACK;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BITE_BLOODMOON_BONUS_DAMAGE;
    public static final ModConfigSpec.IntValue VAMPIRE_BITE_MAX_STACKS;
    public static final ModConfigSpec.IntValue VAMPIRE_BITE_STACK_DECAY_TICKS;

    public static final ModConfigSpec.IntValue ANEMIA_EFFECT_DURATION_TICKS;
    public static final ModConfigSpec.IntValue ANEMIA_EFFECT_MIN_DURATION_TICKS;
    public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE;
    public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE;
    public static final ModConfigSpec.DoubleValue ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE;
    public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_SPEED_MULTIPLIER_BASE;
    public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER_BASE;
    public static final ModConfigSpec.DoubleValue ANEMIA_BLOODMOON_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE;
    public static final ModConfigSpec.IntValue ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS;
    public static final ModConfigSpec.IntValue ANEMIA_HUNGER_INTERVAL_BLOODMOON_TICKS;
    public static final ModConfigSpec.DoubleValue ANEMIA_HUNGER_SATURATION_LOSS_BASE;
    public static final ModConfigSpec.IntValue ANEMIA_HUNGER_FOOD_LOSS_BASE;

    public static final ModConfigSpec.BooleanValue ENABLE_VAMPIRE_BLOODMOON_BUFFS;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_SPEED_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_MAX_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MULTIPLIER;

    public static final ModConfigSpec SPEC;

    static {
        BUILDER.push("Lanraria Vampire Config");

        // Defaults to 20 ticks and allows 1 to 1200, so an update runs at most every tick and at
        // least once a minute at 20 ticks per second.
        VAMPIRE_UPDATE_INTERVAL_TICKS = BUILDER
                .comment("Intervalo em ticks entre as atualizações de sangue de cada jogador")
                .defineInRange("vampireUpdateIntervalTicks", 20, 1, 1200);
        // Defaults to 0.5 per stack; by the description, a target with 4 stacks would take 2.0
        // extra.
        VAMPIRE_BITE_DAMAGE_PER_STACK = BUILDER
                .comment("Dano extra da mordida por camada de mordida do alvo")
                .defineInRange("biteDamagePerStack", 0.5, 0.0, 100.0);
        // The blood-moon bonus is a flat 2.0 by default, from 0.0 to 100.0.
        VAMPIRE_BITE_BLOODMOON_BONUS_DAMAGE = BUILDER
                .comment("Dano extra da mordida durante a noite de lua de sangue")
                .defineInRange("biteBloodmoonBonusDamage", 2.0, 0.0, 100.0);
        // The cap allows 1 to 100 and defaults to 15. With five stacks per anemia level, as
        // described, the default cap reaches level 3.
        VAMPIRE_BITE_MAX_STACKS = BUILDER
                .comment("Máximo de camadas de mordida (cada 5 camadas dão 1 nível de anemia)")
                .defineInRange("biteMaxStacks", 15, 1, 100);
        // One stack is lost every 100 ticks by default. The upper bound of 72000 ticks is one hour
        // at 20 ticks per second.
        VAMPIRE_BITE_STACK_DECAY_TICKS = BUILDER
                .comment("Ticks para perder uma camada de mordida")
                .defineInRange("biteStackDecayTicks", 100, 1, 72000);

        // Reapplied anemia lasts 200 ticks by default. The description says renewal happens once
        // the remaining time falls to the 60-tick minimum, which may be set to 0.
        ANEMIA_EFFECT_DURATION_TICKS = BUILDER
                .comment("Duração em ticks do efeito de anemia ao ser reaplicado")
                .defineInRange("anemiaEffectDurationTicks", 200, 1, 72000);
        ANEMIA_EFFECT_MIN_DURATION_TICKS = BUILDER
                .comment("Duração restante em que a anemia é renovada")
                .defineInRange("anemiaEffectMinDurationTicks", 60, 0, 72000);
        // The six penalties are fractions from 0.0 to 1.0 per anemia level. Blood-moon defaults
        // are 0.15 against 0.1 otherwise, so at level 2 that is 0.3 against 0.2.
        ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de velocidade por nível de anemia")
                .defineInRange("anemiaNormalSpeedMultiplierBase", 0.1, 0.0, 1.0);
        ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de dano de ataque por nível de anemia")
                .defineInRange("anemiaNormalAttackDamageMultiplierBase", 0.1, 0.0, 1.0);
        ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de resistência a magia de sangue por nível de anemia")
                .defineInRange("anemiaNormalBloodMagicResistMultiplierBase", 0.1, 0.0, 1.0);
        ANEMIA_BLOODMOON_SPEED_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de velocidade por nível de anemia na lua de sangue")
                .defineInRange("anemiaBloodmoonSpeedMultiplierBase", 0.15, 0.0, 1.0);
        ANEMIA_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de dano de ataque por nível de anemia na lua de sangue")
                .defineInRange("anemiaBloodmoonAttackDamageMultiplierBase", 0.15, 0.0, 1.0);
        ANEMIA_BLOODMOON_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE = BUILDER
                .comment("Penalidade de resistência a magia de sangue por nível de anemia na lua de sangue")
                .defineInRange("anemiaBloodmoonBloodMagicResistMultiplierBase", 0.15, 0.0, 1.0);
        // Hunger intervals cannot go below 5 ticks. The blood-moon default of 50 is half the
        // normal 100.
        ANEMIA_HUNGER_INTERVAL_NORMAL_TICKS = BUILDER
                .comment("Intervalo base em ticks da perda de fome pela anemia")
                .defineInRange("anemiaHungerIntervalNormalTicks", 100, 5, 72000);
        ANEMIA_HUNGER_INTERVAL_BLOODMOON_TICKS = BUILDER
                .comment("Intervalo base em ticks da perda de fome pela anemia na lua de sangue")
                .defineInRange("anemiaHungerIntervalBloodmoonTicks", 50, 5, 72000);
        // Saturation loss is a double from 0.0 to 20.0. Food loss is an integer in the same range
        // and, by its description, applies only when no saturation remains.
        ANEMIA_HUNGER_SATURATION_LOSS_BASE = BUILDER
                .comment("Saturação perdida por nível de anemia")
                .defineInRange("anemiaHungerSaturationLossBase", 1.0, 0.0, 20.0);
        ANEMIA_HUNGER_FOOD_LOSS_BASE = BUILDER
                .comment("Fome perdida por nível de anemia quando não há saturação")
                .defineInRange("anemiaHungerFoodLossBase", 1, 0, 20);

        // Master switch for the four blood-moon bonuses below; defaults to true.
        ENABLE_VAMPIRE_BLOODMOON_BUFFS = BUILDER
                .comment("Vampiros recebem bônus na noite de lua de sangue")
                .define("enableVampireBloodmoonBuffs", true);
        // Each bonus ranges from 0.0 to 10.0. Speed defaults to 0.2 and the other three to 0.25.
        VAMPIRE_BLOODMOON_SPEED_MULTIPLIER = BUILDER
                .comment("Bônus de velocidade do vampiro na lua de sangue")
                .defineInRange("vampireBloodmoonSpeedMultiplier", 0.2, 0.0, 10.0);
        VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER = BUILDER
                .comment("Bônus de dano de ataque do vampiro na lua de sangue")
                .defineInRange("vampireBloodmoonAttackDamageMultiplier", 0.25, 0.0, 10.0);
        VAMPIRE_BLOODMOON_MAX_HEALTH_MULTIPLIER = BUILDER
                .comment("Bônus de vida máxima do vampiro na lua de sangue")
                .defineInRange("vampireBloodmoonMaxHealthMultiplier", 0.25, 0.0, 10.0);
        VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MULTIPLIER = BUILDER
                .comment("Bônus de poder de magia de sangue do vampiro na lua de sangue")
                .defineInRange("vampireBloodmoonBloodSpellPowerMultiplier", 0.25, 0.0, 10.0);

        // pop closes the section, then build runs after every define so all are part of SPEC.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
