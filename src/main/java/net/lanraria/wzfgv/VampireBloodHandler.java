/*
 * Tracks bite stacks for each server player and turns them into Anemia penalties, and gives
 * vampires bonuses on bloodmoon nights. Stacks live in the VampireBloodData attachment. The same
 * attachment holds the next decay tick and cached flags for the anemia level and bloodmoon buffs
 * that were last applied, so the tick can skip attribute work when nothing changed. Every public
 * entry point first calls refreshBiteDebuff, so overdue decay is caught up before stacks are read
 * or changed. The player tick runs only on each player's own shard of ticks, then decays stacks,
 * reconciles anemia and toggles bloodmoon buffs in that order.
 */
package net.lanraria.wzfgv;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.lanraria.bnwkb.ModEffects;
import net.lanraria.cuhpc.dkfpq.IronsSpellsAttributes;
import net.lanraria.ktmgl.VampireAttachments;
import net.lanraria.ktmgl.VampireBloodData;
import net.lanraria.ktmgl.VampireUtil;
import net.lanraria.wibvi.VampireConfig;

/**
 * 吸血鬼血腥机制处理器
 *
 * 1. 血咬层数：按配置间隔逐层衰减，每5层为1级沉重，余下0-4为轻度层数
 * 2. 沉重等级大于0时施加贫血效果及移速、攻击、血魔法抗性惩罚，血月时使用血月倍率
 * 3. 吸血鬼在血月夜晚获得移速、攻击、最大生命与血系法术强度加成
 */
@EventBusSubscriber(modid = "lanraria")
public class VampireBloodHandler {

    /**
     * Fixed ids let each bonus be found and replaced or removed later without touching modifiers
     * from other sources; the anemia ids below serve the same role for penalties.
     */
    private static final ResourceLocation VAMPIRE_BLOODMOON_SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bloodmoon_speed_bonus");
    private static final ResourceLocation VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bloodmoon_attack_damage_bonus");
    private static final ResourceLocation VAMPIRE_BLOODMOON_MAX_HEALTH_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bloodmoon_max_health_bonus");
    private static final ResourceLocation VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bloodmoon_blood_spell_power_bonus");
    private static final ResourceLocation ANEMIA_SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "anemia_speed_penalty");
    private static final ResourceLocation ANEMIA_ATTACK_DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "anemia_attack_damage_penalty");
    private static final ResourceLocation ANEMIA_BLOOD_MAGIC_RESIST_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("lanraria", "anemia_blood_magic_resist_penalty");

    private VampireBloodHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server players are handled; client-side ticks return at once.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide()) {
            return;
        }

        long gameTime = player.level().getGameTime();
        // Most ticks are skipped, so each player is processed once per configured interval.
        if (!shouldProcessThisTick(player, gameTime)) {
            return;
        }

        // Decay runs before anemia so the tier comes from caught-up stacks; the refresh inside
        // ensureAnemiaConsistency then returns early on this tick.
        refreshBiteDebuff(player, gameTime);
        ensureAnemiaConsistency(player, gameTime);
        syncBloodmoonBuffs(player);
    }

    /**
     * Adds a per-stack bonus for the target's current stacks, plus a flat bonus when the
     * attacker's level has an active bloodmoon night; for example base 4, 3 stacks and 0.5 per
     * stack give 5.5. It reads stacks but does not add one.
     */
    public static float calculateBiteDamage(ServerPlayer attacker, ServerPlayer target, float baseDamage, long gameTime) {
        refreshBiteDebuff(target, gameTime);
        VampireBloodData data = target.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);
        int currentStacks = data.getBiteStacks();

        float damage = baseDamage + currentStacks * VampireConfig.VAMPIRE_BITE_DAMAGE_PER_STACK.get().floatValue();
        if (VampireUtil.isBloodmoonNightActive(attacker.serverLevel())) {
            damage += VampireConfig.VAMPIRE_BITE_BLOODMOON_BONUS_DAMAGE.get().floatValue();
        }
        return damage;
    }

    /**
     * Adds one stack, capped at the configured maximum (treated as at least 1), and restarts the
     * decay timer a full interval from now, so repeated bites keep postponing decay. Anemia is
     * reconciled at once instead of waiting for the next processed tick.
     */
    public static void applyBiteStack(ServerPlayer target, long gameTime) {
        refreshBiteDebuff(target, gameTime);
        VampireBloodData data = target.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);

        int maxStacks = Math.max(1, VampireConfig.VAMPIRE_BITE_MAX_STACKS.get());
        int newStacks = Math.min(maxStacks, data.getBiteStacks() + 1);
        data.setBiteStacks(newStacks);
        data.setNextBiteDecayTick(gameTime + Math.max(1, VampireConfig.VAMPIRE_BITE_STACK_DECAY_TICKS.get()));

        ensureAnemiaConsistency(target, gameTime);
    }

    /**
     * Decays stacks lazily from the stored next decay tick rather than counting every tick; a
     * stored tick of zero or less means no decay is scheduled.
     */
    public static void refreshBiteDebuff(ServerPlayer player, long gameTime) {
        VampireBloodData data = player.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);
        if (data.getBiteStacks() <= 0) {
            return;
        }

        int decayInterval = Math.max(1, VampireConfig.VAMPIRE_BITE_STACK_DECAY_TICKS.get());
        long nextDecayTick = data.getNextBiteDecayTick();
        if (nextDecayTick <= 0L || gameTime < nextDecayTick) {
            return;
        }

        // 补算跳过的衰减周期
        long elapsedTicks = gameTime - nextDecayTick;
        // With interval 100, next decay at 1000 and game time 1250, elapsed is 250 and three
        // stacks go; the next decay moves to 1300, keeping the original schedule instead of
        // restarting from now.
        int stacksToRemove = 1 + (int) (elapsedTicks / decayInterval);
        int remainingStacks = Math.max(0, data.getBiteStacks() - stacksToRemove);
        // Reaching zero clears the bite data rather than storing zero stacks.
        if (remainingStacks <= 0) {
            data.clearBiteData();
            return;
        }

        data.setBiteStacks(remainingStacks);
        data.setNextBiteDecayTick(nextDecayTick + (long) stacksToRemove * decayInterval);
    }

    /**
     * Brings the Anemia effect and its attribute penalties in line with the heavy tier; below one
     * tier the effect, the penalties and the cached anemia state are all removed.
     */
    public static void ensureAnemiaConsistency(ServerPlayer player, long gameTime) {
        refreshBiteDebuff(player, gameTime);
        VampireBloodData data = player.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);
        int heavyTier = getHeavyTier(data.getBiteStacks());
        boolean bloodmoonActive = VampireUtil.isBloodmoonNightActive(player.serverLevel());

        if (heavyTier <= 0) {
            if (player.hasEffect(ModEffects.ANEMIA)) {
                player.removeEffect(ModEffects.ANEMIA);
            }
            removeAnemiaModifiers(player);
            data.clearAnemiaState();
            return;
        }

        // Tier 1 maps to amplifier 0; for example 12 stacks give tier 2 and amplifier 1.
        int desiredAmplifier = heavyTier - 1;
        MobEffectInstance currentEffect = player.getEffect(ModEffects.ANEMIA);
        // The effect is re-added when it is missing, at the wrong level, or at or below the
        // configured minimum remaining duration, so it keeps being renewed while heavy stacks
        // remain.
        boolean shouldRefreshEffect = currentEffect == null
                || currentEffect.getAmplifier() != desiredAmplifier
                || currentEffect.getDuration() <= VampireConfig.ANEMIA_EFFECT_MIN_DURATION_TICKS.get();

        if (shouldRefreshEffect) {
            // A weaker level does not replace a stronger active one, so the old effect goes first.
            if (currentEffect != null && currentEffect.getAmplifier() > desiredAmplifier) {
                player.removeEffect(ModEffects.ANEMIA);
            }
            player.addEffect(new MobEffectInstance(
                    ModEffects.ANEMIA,
                    VampireConfig.ANEMIA_EFFECT_DURATION_TICKS.get(),
                    desiredAmplifier,
                    false,
                    true,
                    true
            ));
        }

        // Penalties are rebuilt only when the level or bloodmoon state differs from what was last
        // applied, because the bloodmoon switches which config bases are used.
        if (data.getAppliedAnemiaAmplifier() != desiredAmplifier || data.isAppliedAnemiaBloodmoon() != bloodmoonActive) {
            applyAnemiaModifiers(player, desiredAmplifier, bloodmoonActive);
            data.setAppliedAnemiaAmplifier(desiredAmplifier);
            data.setAppliedAnemiaBloodmoon(bloodmoonActive);
        }
    }

    /**
     * These query helpers decay first, so callers see current values.
     */
    public static int getCurrentStacks(ServerPlayer player, long gameTime) {
        refreshBiteDebuff(player, gameTime);
        return player.getData(VampireAttachments.VAMPIRE_BLOOD_DATA).getBiteStacks();
    }

    public static int getCurrentHeavyTier(ServerPlayer player, long gameTime) {
        return getHeavyTier(getCurrentStacks(player, gameTime));
    }

    public static int getCurrentLightStacks(ServerPlayer player, long gameTime) {
        return getLightStacks(getCurrentStacks(player, gameTime));
    }

    /**
     * Returns 0 when there are no stacks or no decay is scheduled; otherwise it returns the
     * remaining ticks, clamped at zero.
     */
    public static long getTicksUntilNextDecay(ServerPlayer player, long gameTime) {
        refreshBiteDebuff(player, gameTime);
        VampireBloodData data = player.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);
        if (data.getBiteStacks() <= 0 || data.getNextBiteDecayTick() <= 0L) {
            return 0L;
        }
        return Math.max(0L, data.getNextBiteDecayTick() - gameTime);
    }

    /**
     * Acts only when the wanted state differs from the stored applied flag, so buffs are added or
     * removed once per transition. Buffs need the config switch, a vampire player and an active
     * bloodmoon night.
     */
    private static void syncBloodmoonBuffs(ServerPlayer player) {
        VampireBloodData data = player.getData(VampireAttachments.VAMPIRE_BLOOD_DATA);
        boolean shouldApply = VampireConfig.ENABLE_VAMPIRE_BLOODMOON_BUFFS.get()
                && VampireUtil.isVampire(player)
                && VampireUtil.isBloodmoonNightActive(player.serverLevel());

        if (shouldApply == data.isBloodmoonBuffsApplied()) {
            return;
        }

        if (shouldApply) {
            applyBloodmoonBuffs(player);
        } else {
            removeBloodmoonBuffs(player);
        }

        data.setBloodmoonBuffsApplied(shouldApply);
    }

    private static void applyBloodmoonBuffs(ServerPlayer player) {
        replaceModifier(
                player.getAttribute(Attributes.MOVEMENT_SPEED),
                VAMPIRE_BLOODMOON_SPEED_MODIFIER_ID,
                VampireConfig.VAMPIRE_BLOODMOON_SPEED_MULTIPLIER.get(),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        replaceModifier(
                player.getAttribute(Attributes.ATTACK_DAMAGE),
                VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MODIFIER_ID,
                VampireConfig.VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER.get(),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        replaceModifier(
                player.getAttribute(Attributes.MAX_HEALTH),
                VAMPIRE_BLOODMOON_MAX_HEALTH_MODIFIER_ID,
                VampireConfig.VAMPIRE_BLOODMOON_MAX_HEALTH_MULTIPLIER.get(),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );

        // Blood spell power comes from the spells integration and may be null; it scales the base
        // value, while the other three bonuses scale the total.
        AttributeInstance bloodSpellPower = IronsSpellsAttributes.getBloodSpellPowerAttribute(player);
        replaceModifier(
                bloodSpellPower,
                VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MODIFIER_ID,
                VampireConfig.VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MULTIPLIER.get(),
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
        );
    }

    private static void removeBloodmoonBuffs(ServerPlayer player) {
        removeModifier(player.getAttribute(Attributes.MOVEMENT_SPEED), VAMPIRE_BLOODMOON_SPEED_MODIFIER_ID);
        removeModifier(player.getAttribute(Attributes.ATTACK_DAMAGE), VAMPIRE_BLOODMOON_ATTACK_DAMAGE_MODIFIER_ID);
        removeModifier(player.getAttribute(Attributes.MAX_HEALTH), VAMPIRE_BLOODMOON_MAX_HEALTH_MODIFIER_ID);
        removeModifier(IronsSpellsAttributes.getBloodSpellPowerAttribute(player), VAMPIRE_BLOODMOON_BLOOD_SPELL_POWER_MODIFIER_ID);

        // Lowering max health can leave current health above it, so health is clamped down.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    private static void applyAnemiaModifiers(ServerPlayer player, int amplifier, boolean bloodmoonActive) {
        removeAnemiaModifiers(player);

        // Penalties grow linearly with level and are negated; for example a base of 0.1 at
        // amplifier 1 gives -0.2, and as a multiplied-total modifier that scales speed by 0.8.
        int scaleFactor = Math.max(1, amplifier + 1);
        double speedPenalty = -(bloodmoonActive
                ? VampireConfig.ANEMIA_BLOODMOON_SPEED_MULTIPLIER_BASE.get()
                : VampireConfig.ANEMIA_NORMAL_SPEED_MULTIPLIER_BASE.get()) * scaleFactor;
        double attackPenalty = -(bloodmoonActive
                ? VampireConfig.ANEMIA_BLOODMOON_ATTACK_DAMAGE_MULTIPLIER_BASE.get()
                : VampireConfig.ANEMIA_NORMAL_ATTACK_DAMAGE_MULTIPLIER_BASE.get()) * scaleFactor;
        double bloodMagicResistPenalty = -(bloodmoonActive
                ? VampireConfig.ANEMIA_BLOODMOON_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE.get()
                : VampireConfig.ANEMIA_NORMAL_BLOOD_MAGIC_RESIST_MULTIPLIER_BASE.get()) * scaleFactor;

        replaceModifier(
                player.getAttribute(Attributes.MOVEMENT_SPEED),
                ANEMIA_SPEED_MODIFIER_ID,
                speedPenalty,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        replaceModifier(
                player.getAttribute(Attributes.ATTACK_DAMAGE),
                ANEMIA_ATTACK_DAMAGE_MODIFIER_ID,
                attackPenalty,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );

        AttributeInstance bloodMagicResist = IronsSpellsAttributes.getBloodMagicResistAttribute(player);
        replaceModifier(
                bloodMagicResist,
                ANEMIA_BLOOD_MAGIC_RESIST_MODIFIER_ID,
                bloodMagicResistPenalty,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
    }

    private static void removeAnemiaModifiers(ServerPlayer player) {
        removeModifier(player.getAttribute(Attributes.MOVEMENT_SPEED), ANEMIA_SPEED_MODIFIER_ID);
        removeModifier(player.getAttribute(Attributes.ATTACK_DAMAGE), ANEMIA_ATTACK_DAMAGE_MODIFIER_ID);
        removeModifier(IronsSpellsAttributes.getBloodMagicResistAttribute(player), ANEMIA_BLOOD_MAGIC_RESIST_MODIFIER_ID);
    }

    /**
     * Skips attributes the player lacks. The modifier with the same id is removed first so a new
     * amount takes its place, and an amount of zero leaves no modifier at all.
     */
    private static void replaceModifier(AttributeInstance attribute, ResourceLocation modifierId, double amount,
            AttributeModifier.Operation operation) {
        if (attribute == null) {
            return;
        }

        removeModifier(attribute, modifierId);
        if (amount != 0.0) {
            attribute.addTransientModifier(new AttributeModifier(modifierId, amount, operation));
        }
    }

    private static void removeModifier(AttributeInstance attribute, ResourceLocation modifierId) {
        // Removal is attempted only when a modifier with this id is present.
        if (attribute != null && attribute.getModifier(modifierId) != null) {
            attribute.removeModifier(modifierId);
        }
    }

    /**
     * Every 5 stacks form one heavy tier and the remainder counts as light stacks; 12 stacks give
     * tier 2 with 2 light. The max with 0 keeps a negative count from giving a negative result.
     */
    private static int getHeavyTier(int stacks) {
        return Math.max(0, stacks / 5);
    }

    private static int getLightStacks(int stacks) {
        return Math.max(0, stacks % 5);
    }

    // 按实体ID分片，使各玩家在不同tick处理
    private static boolean shouldProcessThisTick(ServerPlayer player, long gameTime) {
        // With interval 20, a player with id 45 falls in shard 5 and is processed when game time
        // mod 20 is 5; floorMod keeps both sides non-negative.
        int interval = Math.max(1, VampireConfig.VAMPIRE_UPDATE_INTERVAL_TICKS.get());
        int shard = Math.floorMod(player.getId(), interval);
        return Math.floorMod(gameTime, interval) == shard;
    }
}
