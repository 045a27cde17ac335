/*
 * Replaces Malum's wicked empowerment attribute modifiers with config-scaled ones and can cancel
 * the effect's heal when it is applied. On Applicable at highest priority, it stores the server
 * entity's current health in PRE_EFFECT_HEALTH by UUID, but only if the entity does not already
 * have the effect. On Added at lowest priority, it takes that entry out and restores health,
 * capped at max. Each tick while the effect lasts, it swaps Malum's modifiers for the lanraria
 * ones and clamps health to max. Once the effect is gone, it removes the lanraria modifiers and
 * drops any stale stored entry.
 */
package net.lanraria.cuhpc.uxiwr;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.lanraria.wibvi.MalumConfig;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME)
public class MalumWickedEmpowermentBalance {
    private static final ResourceLocation WICKED_EMPOWERMENT_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "wicked_empowerment");
    private static final ResourceLocation MALUM_ATTRIBUTE_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("malum",
            "wicked_empowerment");
    private static final ResourceLocation LANRARIA_MAX_HEALTH_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_wicked_empowerment_max_health");
    private static final ResourceLocation LANRARIA_ATTACK_DAMAGE_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_wicked_empowerment_attack_damage");
    private static final ResourceLocation LANRARIA_ATTACK_KNOCKBACK_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "lanraria", "malum_wicked_empowerment_attack_knockback");
    // Health before the effect was applied, used to undo the effect's full heal
    private static final Map<UUID, Float> PRE_EFFECT_HEALTH = new HashMap<>();

    /**
     * Highest priority records health before listeners of lower priority can act on this event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (MalumConfig.DISABLE_MALUM_WICKED_EMPOWERMENT.get()) {
            return;
        }
        if (!isHealRemovalEnabled()) {
            return;
        }

        MobEffectInstance effectInstance = event.getEffectInstance();
        if (!isWickedEmpowerment(effectInstance)) {
            return;
        }

        LivingEntity entity = event.getEntity();
        // An entity that already has the effect is skipped, so refreshing the effect keeps the
        // first recorded health and does not overwrite it with the healed value.
        if (entity.level().isClientSide() || hasWickedEmpowerment(entity)) {
            return;
        }

        PRE_EFFECT_HEALTH.put(entity.getUUID(), entity.getHealth());
    }

    /**
     * Lowest priority restores health after the other Added listeners have run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!isHealRemovalEnabled()) {
            return;
        }

        MobEffectInstance effectInstance = event.getEffectInstance();
        if (!isWickedEmpowerment(effectInstance)) {
            return;
        }

        LivingEntity entity = event.getEntity();
        if (entity.level().isClientSide()) {
            return;
        }

        // Removing the entry here means each recorded health is restored at most once.
        Float previousHealth = PRE_EFFECT_HEALTH.remove(entity.getUUID());
        if (previousHealth == null) {
            return;
        }

        // Capped because max health may have dropped below the recorded value since the effect
        // arrived.
        entity.setHealth(Math.min(previousHealth, entity.getMaxHealth()));
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity entity) || entity.level().isClientSide() || !ModList.get().isLoaded("malum")) {
            return;
        }

        boolean hasWickedEmpowerment = hasWickedEmpowerment(entity);
        // With the nerf off, lanraria modifiers already added stay until the effect ends, and are
        // removed on the first tick without it.
        if (!MalumConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.get()) {
            if (!hasWickedEmpowerment) {
                removeLanrariaModifiers(entity);
                PRE_EFFECT_HEALTH.remove(entity.getUUID());
            }
            return;
        }

        if (hasWickedEmpowerment) {
            applyNerfedModifiers(entity);

            // The configured max-health multiplier can lower max health below current health, so
            // health is clamped every tick.
            if (entity.getHealth() > entity.getMaxHealth()) {
                entity.setHealth(entity.getMaxHealth());
            }
        } else {
            removeLanrariaModifiers(entity);
            PRE_EFFECT_HEALTH.remove(entity.getUUID());
        }
    }

    /**
     * Each amount is an ADD_MULTIPLIED_TOTAL value. Example: 0.5 scales the attribute's final
     * value by 1.5.
     */
    private static void applyNerfedModifiers(LivingEntity entity) {
        applyModifier(entity.getAttribute(Attributes.MAX_HEALTH), MALUM_ATTRIBUTE_MODIFIER_ID, LANRARIA_MAX_HEALTH_MODIFIER_ID,
                MalumConfig.MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER.get());
        applyModifier(entity.getAttribute(Attributes.ATTACK_DAMAGE), MALUM_ATTRIBUTE_MODIFIER_ID, LANRARIA_ATTACK_DAMAGE_MODIFIER_ID,
                MalumConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER.get());
        applyModifier(entity.getAttribute(Attributes.ATTACK_KNOCKBACK), MALUM_ATTRIBUTE_MODIFIER_ID, LANRARIA_ATTACK_KNOCKBACK_MODIFIER_ID,
                MalumConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER.get());
    }

    /**
     * Removes Malum's modifier and any earlier lanraria one before adding, so exactly one lanraria
     * modifier with the current config amount remains.
     */
    private static void applyModifier(AttributeInstance attribute, ResourceLocation originalModifierId, ResourceLocation lanrariaModifierId,
                                      double amount) {
        if (attribute == null) {
            return;
        }

        if (attribute.getModifier(originalModifierId) != null) {
            attribute.removeModifier(originalModifierId);
        }
        if (attribute.getModifier(lanrariaModifierId) != null) {
            attribute.removeModifier(lanrariaModifierId);
        }
        attribute.addTransientModifier(new AttributeModifier(lanrariaModifierId, amount,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    /**
     * Malum's own modifiers are not touched here, only the three lanraria ids.
     */
    private static void removeLanrariaModifiers(LivingEntity entity) {
        removeModifier(entity.getAttribute(Attributes.MAX_HEALTH), LANRARIA_MAX_HEALTH_MODIFIER_ID);
        removeModifier(entity.getAttribute(Attributes.ATTACK_DAMAGE), LANRARIA_ATTACK_DAMAGE_MODIFIER_ID);
        removeModifier(entity.getAttribute(Attributes.ATTACK_KNOCKBACK), LANRARIA_ATTACK_KNOCKBACK_MODIFIER_ID);
    }

    private static void removeModifier(AttributeInstance attribute, ResourceLocation modifierId) {
        if (attribute != null && attribute.getModifier(modifierId) != null) {
            attribute.removeModifier(modifierId);
        }
    }

    private static boolean hasWickedEmpowerment(LivingEntity entity) {
        for (MobEffectInstance effectInstance : entity.getActiveEffects()) {
            if (isWickedEmpowerment(effectInstance)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWickedEmpowerment(MobEffectInstance effectInstance) {
        return effectInstance != null && isWickedEmpowerment(effectInstance.getEffect());
    }

    private static boolean isWickedEmpowerment(Holder<MobEffect> effectHolder) {
        // The effect is matched by registry key, so no reference to Malum's effect class is
        // needed.
        return BuiltInRegistries.MOB_EFFECT.getKey(effectHolder.value()).equals(WICKED_EMPOWERMENT_EFFECT_ID);
    }

    /**
     * Heal removal needs Malum loaded, the nerf enabled, and the remove-full-heal flag set, all
     * three together.
     */
    private static boolean isHealRemovalEnabled() {
        return ModList.get().isLoaded("malum")
                && MalumConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.get()
                && MalumConfig.MALUM_WICKED_EMPOWERMENT_REMOVE_FULL_HEAL.get();
    }

}
