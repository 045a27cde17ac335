/*
 * Builds the NeoForge config spec for Malum effect settings in a static initializer. Every value
 * is defined on the shared BUILDER inside one "Lanraria Malum Config" section, then the section is
 * popped and SPEC is built. Each of the five effects has a disable switch and an enable toggle
 * followed by its own numbers. Other code reads the public handles through their get methods. The
 * Portuguese strings passed to comment become the descriptions written into the config file.
 */
package net.lanraria.wibvi;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Malum effect balance settings read by MalumEffectBalance, MalumWickedEmpowermentBalance and the
 * effect tooltips.
 */
public class MalumConfig {
    /**
     * Used only by the static block below; SPEC holds whatever was defined on it before build.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The five disable switches all default to false.
     */
    public static final ModConfigSpec.BooleanValue DISABLE_MALUM_WICKED_EMPOWERMENT;
    public static final ModConfigSpec.BooleanValue DISABLE_MALUM_HOWLING_GALE;
    public static final ModConfigSpec.BooleanValue DISABLE_MALUM_BURNING_FERVOR;
    public static final ModConfigSpec.BooleanValue DISABLE_MALUM_OAKEN_MIGHT;
    public static final ModConfigSpec.BooleanValue DISABLE_MALUM_STONE_WARD;

    /**
     * Each effect's toggle defaults to true, and the numbers defined after it belong to that
     * effect.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_WICKED_EMPOWERMENT_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue MALUM_WICKED_EMPOWERMENT_REMOVE_FULL_HEAL;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_HOWLING_GALE_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_BURNING_FERVOR_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_OAKEN_MIGHT_OVERRIDE;
    public static final ModConfigSpec.DoubleValue MALUM_OAKEN_MIGHT_FLAT_DAMAGE_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue MALUM_OAKEN_MIGHT_EMPTY_HAND_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_OAKEN_MIGHT_MIN_ATTACK_CHARGE;

    public static final ModConfigSpec.BooleanValue ENABLE_MALUM_STONE_WARD_NERF;
    public static final ModConfigSpec.DoubleValue MALUM_STONE_WARD_REDUCTION_PER_LEVEL;
    public static final ModConfigSpec.DoubleValue MALUM_STONE_WARD_UNARMORED_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue MALUM_STONE_WARD_MAX_REDUCTION;

    public static final ModConfigSpec SPEC;

    static {
        // Opens the section that names the config table; every define until pop is nested under
        // it.
        BUILDER.push("Lanraria Malum Config");

        // Each define registers a key with its default; a missing key is filled with that default
        // when the file is loaded.
        DISABLE_MALUM_WICKED_EMPOWERMENT = BUILDER
                .comment("Impede que o efeito Wicked Empowerment do Malum seja aplicado")
                .define("disableMalumWickedEmpowerment", false);
        DISABLE_MALUM_HOWLING_GALE = BUILDER
                .comment("Impede que o efeito Howling Gale do Malum seja aplicado")
                .define("disableMalumHowlingGale", false);
        DISABLE_MALUM_BURNING_FERVOR = BUILDER
                .comment("Impede que o efeito Burning Fervor do Malum seja aplicado")
                .define("disableMalumBurningFervor", false);
        DISABLE_MALUM_OAKEN_MIGHT = BUILDER
                .comment("Impede que o efeito Oaken Might do Malum seja aplicado")
                .define("disableMalumOakenMight", false);
        DISABLE_MALUM_STONE_WARD = BUILDER
                .comment("Impede que o efeito Stone Ward do Malum seja aplicado")
                .define("disableMalumStoneWard", false);

        // This toggle and the four entries after it belong to Wicked Empowerment.
        ENABLE_MALUM_WICKED_EMPOWERMENT_NERF = BUILDER
                .comment("Substitui os bônus do Wicked Empowerment pelos valores abaixo")
                .define("enableMalumWickedEmpowermentNerf", true);
        // The three multipliers accept -1.0 to 10.0 and default to 0.25, so a negative value is
        // allowed. A file value outside the range is corrected to the default on load.
        MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER = BUILDER
                .comment("Bônus de vida máxima do Wicked Empowerment")
                .defineInRange("malumWickedEmpowermentMaxHealthMultiplier", 0.25, -1.0, 10.0);
        MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER = BUILDER
                .comment("Bônus de dano de ataque do Wicked Empowerment")
                .defineInRange("malumWickedEmpowermentAttackDamageMultiplier", 0.25, -1.0, 10.0);
        MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER = BUILDER
                .comment("Bônus de repulsão do Wicked Empowerment")
                .defineInRange("malumWickedEmpowermentAttackKnockbackMultiplier", 0.25, -1.0, 10.0);
        // Boolean that defaults to true, like the toggle above it.
        MALUM_WICKED_EMPOWERMENT_REMOVE_FULL_HEAL = BUILDER
                .comment("Remove a cura total ao receber o Wicked Empowerment")
                .define("malumWickedEmpowermentRemoveFullHeal", true);

        ENABLE_MALUM_HOWLING_GALE_NERF = BUILDER
                .comment("Substitui os bônus do Howling Gale pelos valores abaixo")
                .define("enableMalumHowlingGaleNerf", true);
        // Howling Gale's two per-level bonuses share the range -1.0 to 10.0, and each defaults to
        // 0.05.
        MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL = BUILDER
                .comment("Bônus de velocidade por nível do Howling Gale")
                .defineInRange("malumHowlingGaleMovementSpeedPerLevel", 0.05, -1.0, 10.0);
        MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL = BUILDER
                .comment("Bônus de velocidade de ataque por nível do Howling Gale")
                .defineInRange("malumHowlingGaleAttackSpeedPerLevel", 0.05, -1.0, 10.0);

        ENABLE_MALUM_BURNING_FERVOR_NERF = BUILDER
                .comment("Substitui o bônus do Burning Fervor pelo valor abaixo")
                .define("enableMalumBurningFervorNerf", true);
        // The per-level attack speed bonus defaults to 0.1, twice Howling Gale's default, with the
        // same -1.0 to 10.0 range.
        MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL = BUILDER
                .comment("Bônus de velocidade de ataque por nível do Burning Fervor")
                .defineInRange("malumBurningFervorAttackSpeedPerLevel", 0.1, -1.0, 10.0);

        ENABLE_MALUM_OAKEN_MIGHT_OVERRIDE = BUILDER
                .comment("Substitui o dano extra do Oaken Might pelos valores abaixo")
                .define("enableMalumOakenMightOverride", true);
        // Flat damage and the empty-hand multiplier both take 0.0 to 100.0 and default to 0.5 and
        // 2.0. By its description, the multiplier scales the extra damage.
        MALUM_OAKEN_MIGHT_FLAT_DAMAGE_PER_LEVEL = BUILDER
                .comment("Dano extra por nível do Oaken Might")
                .defineInRange("malumOakenMightFlatDamagePerLevel", 0.5, 0.0, 100.0);
        MALUM_OAKEN_MIGHT_EMPTY_HAND_MULTIPLIER = BUILDER
                .comment("Multiplicador do dano extra com a mão vazia")
                .defineInRange("malumOakenMightEmptyHandMultiplier", 2.0, 0.0, 100.0);
        // The attack charge is a fraction from 0.0 to 1.0. The default 0.9 equals the value the
        // description gives for Malum.
        MALUM_OAKEN_MIGHT_MIN_ATTACK_CHARGE = BUILDER
                .comment("Carga mínima do ataque para o Oaken Might (o Malum usa 0.9)")
                .defineInRange("malumOakenMightMinAttackCharge", 0.9, 0.0, 1.0);

        ENABLE_MALUM_STONE_WARD_NERF = BUILDER
                .comment("Substitui a redução de dano do Stone Ward pelos valores abaixo")
                .define("enableMalumStoneWardNerf", true);
        // Per-level reduction and maximum reduction are both capped at 0.95, so neither can be set
        // to 1.0. The unarmored multiplier ranges from 0.0 to 10.0 and defaults to 2.0.
        MALUM_STONE_WARD_REDUCTION_PER_LEVEL = BUILDER
                .comment("Redução de dano por nível do Stone Ward")
                .defineInRange("malumStoneWardReductionPerLevel", 0.2, 0.0, 0.95);
        MALUM_STONE_WARD_UNARMORED_MULTIPLIER = BUILDER
                .comment("Multiplicador da redução sem armadura")
                .defineInRange("malumStoneWardUnarmoredMultiplier", 2.0, 0.0, 10.0);
        MALUM_STONE_WARD_MAX_REDUCTION = BUILDER
                .comment("Redução de dano máxima do Stone Ward")
                .defineInRange("malumStoneWardMaxReduction", 0.5, 0.0, 0.95);

        // pop closes the section before build, and build runs after every define so all of them
        // are part of SPEC.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
