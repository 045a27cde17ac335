// Stand-in for Minecraft's LivingEntity: effects, attributes and damage as the lanraria mod uses them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    /**
     * Only three attributes are added here, while the game's createLivingAttributes also adds
     * knockback resistance, armor toughness and others.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        AttributeInstance maxHealth = getAttribute(Attributes.MAX_HEALTH);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public boolean addEffect(MobEffectInstance instance) {
        MobEffectEvent.Applicable applicable = NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, instance));
        if (applicable.getResult() == MobEffectEvent.Applicable.Result.DO_NOT_APPLY) {
            return false;
        }
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance));
        if (old != null) {
            effect.removeAttributeModifiers(attributes);
        }
        // An existing instance is replaced outright here, while the game merges the new instance
        // into the old one through its update method.
        activeEffects.put(effect, instance);
        effect.addAttributeModifiers(attributes, instance.getAmplifier());
        return true;
    }

    public void forceAddEffect(MobEffectInstance instance, Entity source) {
        activeEffects.put(instance.getEffect().value(), instance);
        instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed != null) {
            effect.value().removeAttributeModifiers(attributes);
        }
        return removed != null;
    }

    public void removeAllEffects() {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            removeEffect(instance.getEffect());
        }
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) {
            return false;
        }
        LivingDamageEvent.Pre event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        // No armor, absorption or invulnerability time reduces the amount here, so the event's
        // damage is subtracted directly.
        setHealth(health - event.getNewDamage());
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /**
     * This is empty here, while the game's die posts the death event and drops loot.
     */
    protected void die(DamageSource source) {
    }

    protected Iterable<ItemStack> getArmorSlots() {
        return List.of();
    }

    public float getArmorCoverPercentage() {
        int total = 0;
        int covered = 0;
        for (ItemStack stack : getArmorSlots()) {
            total++;
            if (!stack.isEmpty()) {
                covered++;
            }
        }
        return total > 0 ? (float) covered / total : 0.0F;
    }

    public ItemStack getWeaponItem() {
        return ItemStack.EMPTY;
    }
}
