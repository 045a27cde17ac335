/*
 * Adjusts several Malum effects on the server, and only while Malum is loaded. It can stop five
 * effects from being applied at all, depending on per-effect disable flags. On each living
 * entity's tick, it swaps Malum's howling gale and burning fervor attribute modifiers for
 * config-scaled ones under lanraria ids. When the nerf is off or the effect has ended, it removes
 * those lanraria modifiers. On damage it takes out Malum's stone ward factor and oaken might bonus
 * in reverse order, swaps in the configured values, and puts the stone factor back last, so the
 * flat bonus stays underneath the ward's multiplier.
 */
package net.lanraria.cuhpc.uxiwr;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.lanraria.wibvi.MalumConfig;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME)
public class MalumEffectBalance {
    private static final ResourceLocation WICKED_EMPOWERMENT_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "wicked_empowerment");
    private static final ResourceLocation HOWLING_GALE_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "howling_gale");
    private static final ResourceLocation BURNING_FERVOR_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "burning_fervor");
    private static final ResourceLocation OAKEN_MIGHT_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "oaken_might");
    private static final ResourceLocation STONE_WARD_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "stone_ward");

    private static final ResourceLocation HOWLING_GALE_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "howling_gale");
    private static final ResourceLocation BURNING_FERVOR_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "infernal_aura");
    private static final ResourceLocation LANRARIA_HOWLING_GALE_ATTACK_SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_howling_gale_attack_speed");
    private static final ResourceLocation LANRARIA_HOWLING_GALE_MOVEMENT_SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_howling_gale_movement_speed");
    private static final ResourceLocation LANRARIA_BURNING_FERVOR_ATTACK_SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_burning_fervor_attack_speed");

    private static final TagKey<Item> MALUM_COUNTS_AS_EMPTY_HAND = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("malum", "counts_as_empty_hand"));
    private static final TagKey<DamageType> CAN_TRIGGER_MAGIC = TagKey.create(Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("lodestone", "can_trigger_magic"));

    /**
     * Runs at lowest priority, so the DO_NOT_APPLY result is set after listeners of higher
     * priority have already run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // The veto is decided only on the server side.
        if (!isMalumLoaded() || event.getEntity().level().isClientSide()) {
            return;
        }

        MobEffectInstance effectInstance = event.getEffectInstance();
        if (effectInstance == null) {
            return;
        }

        // isRootDisabled is true only when the instance is that exact effect and that effect's own
        // disable flag is on, so this chain blocks any one of the five whose flag is set.
        if (isRootDisabled(effectInstance, WICKED_EMPOWERMENT_EFFECT_ID)
                || isRootDisabled(effectInstance, HOWLING_GALE_EFFECT_ID)
                || isRootDisabled(effectInstance, BURNING_FERVOR_EFFECT_ID)
                || isRootDisabled(effectInstance, OAKEN_MIGHT_EFFECT_ID)
                || isRootDisabled(effectInstance, STONE_WARD_EFFECT_ID)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        // Both sync steps run every server tick, which lets them refresh amounts and also clear
        // modifiers on the first tick after an effect ends.
        if (!(event.getEntity() instanceof LivingEntity entity) || entity.level().isClientSide() || !isMalumLoaded()) {
            return;
        }

        syncHowlingGale(entity);
        syncBurningFervor(entity);
    }

    /**
     * Low priority means getNewDamage already includes changes made by listeners of normal or
     * higher priority.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (!isMalumLoaded()) {
            return;
        }

        LivingEntity target = event.getEntity();
        MobEffectInstance stoneWard = getEffect(target, STONE_WARD_EFFECT_ID);
        // Only the direct entity counts, so a hit whose direct entity is not living leaves
        // attacker null and skips the oaken path.
        LivingEntity attacker = getDirectLivingAttacker(event.getSource());
        MobEffectInstance oakenMight = attacker != null ? getEffect(attacker, OAKEN_MIGHT_EFFECT_ID) : null;
        boolean stoneWardOverrideEnabled = MalumConfig.ENABLE_MALUM_STONE_WARD_NERF.get() && stoneWard != null;
        boolean oakenOverrideEnabled = MalumConfig.ENABLE_MALUM_OAKEN_MIGHT_OVERRIDE.get() && attacker != null && oakenMight != null;
        // The stone phase is needed even when only the oaken override is on, because the bonus has
        // to be swapped beneath the ward's multiplier and not on top of it.
        boolean needsStonePhase = stoneWard != null && (stoneWardOverrideEnabled || oakenOverrideEnabled);

        if (!stoneWardOverrideEnabled && !oakenOverrideEnabled) {
            return;
        }

        // The damage at this point already has Malum's stone ward factor and oaken bonus in it.
        float damage = event.getNewDamage();

        // Undo Malum's own stone ward scaling so the bonus can be recomputed underneath it
        if (needsStonePhase) {
            float malumStoneFactor = getMalumStoneWardFactor(target, stoneWard);
            // A factor of zero is never divided out, which avoids division by zero. The shown
            // Malum formula always gives at least 0.5.
            if (malumStoneFactor > 0.0f) {
                // Example: 10 damage with stone ward amplifier 0 on an armored target has factor
                // 0.9, which gives 10 / 0.9 ≈ 11.11 before the ward.
                damage /= malumStoneFactor;
            }
        }

        // Replace Malum's oaken might bonus with the configured one
        if (oakenOverrideEnabled && didMalumOakenMightApply(event.getSource(), attacker, oakenMight)) {
            damage -= getMalumOakenMightBonus(attacker, oakenMight);
        }

        // The configured charge threshold can differ from 0.9, so the bonus may be removed without
        // being re-added, or added when Malum gave none.
        if (oakenOverrideEnabled && shouldApplyConfiguredOakenMight(event.getSource(), attacker, oakenMight)) {
            damage += getConfiguredOakenMightBonus(attacker, oakenMight);
        }

        if (needsStonePhase) {
            // With only the oaken override on, Malum's own factor is put back, so stone ward's net
            // effect stays the same. Example: 11.11 - 1 + 2 = 12.11, then × 0.9 ≈ 10.9.
            float appliedStoneFactor = stoneWardOverrideEnabled
                    ? getConfiguredStoneWardFactor(target, stoneWard)
                    : getMalumStoneWardFactor(target, stoneWard);
            damage *= appliedStoneFactor;
        }

        // Taking away the Malum bonus can push small hits below zero, so the result is clamped.
        event.setNewDamage(Math.max(0.0f, damage));
    }

    /**
     * Example: amplifier 1 gives level 2, and a per-level value of 0.1 gives a 0.2
     * ADD_MULTIPLIED_TOTAL modifier, which is ×1.2 speed. The off branch removes only the lanraria
     * modifiers and does not re-add Malum's own.
     */
    private static void syncHowlingGale(LivingEntity entity) {
        MobEffectInstance effect = getEffect(entity, HOWLING_GALE_EFFECT_ID);
        if (!MalumConfig.ENABLE_MALUM_HOWLING_GALE_NERF.get() || effect == null) {
            removeModifier(entity.getAttribute(Attributes.ATTACK_SPEED), LANRARIA_HOWLING_GALE_ATTACK_SPEED_MODIFIER_ID);
            removeModifier(entity.getAttribute(Attributes.MOVEMENT_SPEED), LANRARIA_HOWLING_GALE_MOVEMENT_SPEED_MODIFIER_ID);
            return;
        }

        int level = effect.getAmplifier() + 1;
        replaceModifier(entity.getAttribute(Attributes.ATTACK_SPEED), HOWLING_GALE_MODIFIER_ID,
                LANRARIA_HOWLING_GALE_ATTACK_SPEED_MODIFIER_ID, MalumConfig.MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL.get() * level);
        replaceModifier(entity.getAttribute(Attributes.MOVEMENT_SPEED), HOWLING_GALE_MODIFIER_ID,
                LANRARIA_HOWLING_GALE_MOVEMENT_SPEED_MODIFIER_ID, MalumConfig.MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL.get() * level);
    }

    /**
     * Same pattern as howling gale, but for attack speed only.
     */
    private static void syncBurningFervor(LivingEntity entity) {
        MobEffectInstance effect = getEffect(entity, BURNING_FERVOR_EFFECT_ID);
        if (!MalumConfig.ENABLE_MALUM_BURNING_FERVOR_NERF.get() || effect == null) {
            removeModifier(entity.getAttribute(Attributes.ATTACK_SPEED), LANRARIA_BURNING_FERVOR_ATTACK_SPEED_MODIFIER_ID);
            return;
        }

        int level = effect.getAmplifier() + 1;
        replaceModifier(entity.getAttribute(Attributes.ATTACK_SPEED), BURNING_FERVOR_MODIFIER_ID,
                LANRARIA_BURNING_FERVOR_ATTACK_SPEED_MODIFIER_ID, MalumConfig.MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL.get() * level);
    }

    /**
     * The Malum modifier is removed first, so only the configured amount boosts the attribute. The
     * lanraria one is removed before being added again, so the amount is refreshed every tick and
     * the id is never present twice. ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount).
     */
    private static void replaceModifier(AttributeInstance attribute, ResourceLocation originalModifierId, ResourceLocation lanrariaModifierId,
                                        double amount) {
        if (attribute == null) {
            return;
        }

        removeModifier(attribute, originalModifierId);
        removeModifier(attribute, lanrariaModifierId);
        attribute.addTransientModifier(new AttributeModifier(lanrariaModifierId, amount,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    /**
     * Checks that the modifier is present before removing it, so calling this for an absent id
     * does nothing.
     */
    private static void removeModifier(AttributeInstance attribute, ResourceLocation modifierId) {
        if (attribute != null && attribute.getModifier(modifierId) != null) {
            attribute.removeModifier(modifierId);
        }
    }

    /**
     * Returns the first active instance whose registry key matches, or null when none does.
     */
    private static MobEffectInstance getEffect(LivingEntity entity, ResourceLocation effectId) {
        for (MobEffectInstance effectInstance : entity.getActiveEffects()) {
            if (isEffect(effectInstance, effectId)) {
                return effectInstance;
            }
        }
        return null;
    }

    private static boolean isEffect(MobEffectInstance effectInstance, ResourceLocation effectId) {
        return effectInstance != null && isEffect(effectInstance.getEffect(), effectId);
    }

    /**
     * Maps each of the five ids to its own disable flag. Any other id, or an instance of a
     * different effect, returns false.
     */
    private static boolean isRootDisabled(MobEffectInstance effectInstance, ResourceLocation effectId) {
        if (!isEffect(effectInstance, effectId)) {
            return false;
        }

        if (WICKED_EMPOWERMENT_EFFECT_ID.equals(effectId)) {
            return MalumConfig.DISABLE_MALUM_WICKED_EMPOWERMENT.get();
        }
        if (HOWLING_GALE_EFFECT_ID.equals(effectId)) {
            return MalumConfig.DISABLE_MALUM_HOWLING_GALE.get();
        }
        if (BURNING_FERVOR_EFFECT_ID.equals(effectId)) {
            return MalumConfig.DISABLE_MALUM_BURNING_FERVOR.get();
        }
        if (OAKEN_MIGHT_EFFECT_ID.equals(effectId)) {
            return MalumConfig.DISABLE_MALUM_OAKEN_MIGHT.get();
        }
        if (STONE_WARD_EFFECT_ID.equals(effectId)) {
            return MalumConfig.DISABLE_MALUM_STONE_WARD.get();
        }
        return false;
    }

    /**
     * Matches by registry key, not by object identity, so the effects are recognized without
     * referring to Malum's classes.
     */
    private static boolean isEffect(Holder<MobEffect> effectHolder, ResourceLocation effectId) {
        return effectId.equals(BuiltInRegistries.MOB_EFFECT.getKey(effectHolder.value()));
    }

    private static LivingEntity getDirectLivingAttacker(DamageSource source) {
        Entity directEntity = source.getDirectEntity();
        return directEntity instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    /**
     * Non-player attackers always count. Players count only with an attack charge of at least 0.9.
     */
    private static boolean didMalumOakenMightApply(DamageSource source, LivingEntity attacker, MobEffectInstance effect) {
        if (attacker == null || effect == null || !source.is(CAN_TRIGGER_MAGIC)) {
            return false;
        }

        return !(attacker instanceof Player player) || player.getAttackStrengthScale(0) >= 0.9f;
    }

    /**
     * Same checks as didMalumOakenMightApply, but the player charge threshold comes from config.
     */
    private static boolean shouldApplyConfiguredOakenMight(DamageSource source, LivingEntity attacker, MobEffectInstance effect) {
        if (attacker == null || effect == null || !source.is(CAN_TRIGGER_MAGIC)) {
            return false;
        }

        if (attacker instanceof Player player) {
            return player.getAttackStrengthScale(0) >= MalumConfig.MALUM_OAKEN_MIGHT_MIN_ATTACK_CHARGE.get().floatValue();
        }
        return true;
    }

    /**
     * Example: amplifier 1 with an empty or tagged hand gives level 2 doubled, a flat bonus of 4.
     */
    private static float getMalumOakenMightBonus(LivingEntity attacker, MobEffectInstance effect) {
        int level = effect.getAmplifier() + 1;
        if (countsAsEmptyHand(attacker.getWeaponItem())) {
            level *= 2;
        }
        return level;
    }

    /**
     * Example: 1.5 per level at amplifier 0 with a bare hand and a multiplier of 2 gives a flat
     * bonus of 3.
     */
    private static float getConfiguredOakenMightBonus(LivingEntity attacker, MobEffectInstance effect) {
        double levelBonus = MalumConfig.MALUM_OAKEN_MIGHT_FLAT_DAMAGE_PER_LEVEL.get() * (effect.getAmplifier() + 1);
        if (countsAsEmptyHand(attacker.getWeaponItem())) {
            levelBonus *= MalumConfig.MALUM_OAKEN_MIGHT_EMPTY_HAND_MULTIPLIER.get();
        }
        return (float) levelBonus;
    }

    /**
     * An empty stack, or any item with Malum's counts_as_empty_hand tag, gets the bare-hand bonus.
     */
    private static boolean countsAsEmptyHand(ItemStack weapon) {
        return weapon.isEmpty() || weapon.is(MALUM_COUNTS_AS_EMPTY_HAND);
    }

    /**
     * Malum's reduction is 0.1 per level, doubled with no armor and capped at 0.5, so the factor is
     * 1 minus that. Example: amplifier 2 with no armor gives 1 - min(0.6, 0.5) = 0.5.
     */
    private static float getMalumStoneWardFactor(LivingEntity entity, MobEffectInstance effect) {
        int level = effect.getAmplifier() + 1;
        if (entity.getArmorCoverPercentage() <= 0.0f) {
            level *= 2;
        }
        return 1.0f - Math.min(level * 0.1f, 0.5f);
    }

    /**
     * Example: 0.1 per level at amplifier 1, unarmored multiplier 2 and a max of 0.5 gives
     * reduction 0.4, so factor 0.6. The final clamp keeps the factor between 0.05 and 1, so it is
     * never zero and never raises damage.
     */
    private static float getConfiguredStoneWardFactor(LivingEntity entity, MobEffectInstance effect) {
        double reduction = MalumConfig.MALUM_STONE_WARD_REDUCTION_PER_LEVEL.get() * (effect.getAmplifier() + 1);
        if (entity.getArmorCoverPercentage() <= 0.0f) {
            reduction *= MalumConfig.MALUM_STONE_WARD_UNARMORED_MULTIPLIER.get();
        }
        reduction = Math.min(reduction, MalumConfig.MALUM_STONE_WARD_MAX_REDUCTION.get());
        reduction = Math.max(0.0, Math.min(reduction, 0.95));
        return (float) (1.0 - reduction);
    }

    /**
     * Every handler in this class checks this before touching Malum's effects.
     */
    private static boolean isMalumLoaded() {
        return ModList.get().isLoaded("malum");
    }
}
