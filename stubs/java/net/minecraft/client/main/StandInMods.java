// Stand-in for the mods the lanraria mod only looks up by id (Malum, Iron's Spells): their effects, attributes and own effect math.
package net.minecraft.client.main;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public final class StandInMods {
    private StandInMods() {
    }

    public static void present(String modId) {
        if (ModList.get().isLoaded(modId)) {
            return;
        }
        switch (modId) {
            case "malum" -> malum();
            // Only two of the mod's attributes are registered, with no spells or items, unlike
            // Iron's Spells, which adds attributes for every school together with its spells.
            case "irons_spellbooks" -> {
                Player.EXTRA_ATTRIBUTES.add(attribute("blood_spell_power"));
                Player.EXTRA_ATTRIBUTES.add(attribute("blood_magic_resist"));
            }
            default -> throw new IllegalArgumentException("No stand-in for mod " + modId);
        }
        ModList.get().add(modId, "stand-in");
    }

    private static Holder<Attribute> attribute(String name) {
        return new Holder.Reference<>(Registry.register(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("irons_spellbooks", name),
                new RangedAttribute("attribute.irons_spellbooks." + name, 1.0, 0.0, 10.0)));
    }

    private static MobEffect effect(String name, MobEffectCategory category) {
        return Registry.register(BuiltInRegistries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath("malum", name), new MobEffect(category, 0x7F2B5C) {
        });
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("malum", path);
    }

    /**
     * Only five Malum effects and a Lodestone damage tag holding two damage types are created
     * here. The real mods register far more effects, tags, items and blocks.
     */
    private static void malum() {
        AttributeModifier.Operation total = AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
        MobEffect wicked = effect("wicked_empowerment", MobEffectCategory.BENEFICIAL)
                .addAttributeModifier(Attributes.MAX_HEALTH, id("wicked_empowerment"), 0.5, total)
                .addAttributeModifier(Attributes.ATTACK_DAMAGE, id("wicked_empowerment"), 0.5, total)
                .addAttributeModifier(Attributes.ATTACK_KNOCKBACK, id("wicked_empowerment"), 0.5, total);
        effect("howling_gale", MobEffectCategory.BENEFICIAL)
                .addAttributeModifier(Attributes.ATTACK_SPEED, id("howling_gale"), 0.2, total)
                .addAttributeModifier(Attributes.MOVEMENT_SPEED, id("howling_gale"), 0.2, total);
        effect("burning_fervor", MobEffectCategory.BENEFICIAL).addAttributeModifier(Attributes.ATTACK_SPEED, id("infernal_aura"), 0.2, total);
        MobEffect oakenMight = effect("oaken_might", MobEffectCategory.BENEFICIAL);
        MobEffect stoneWard = effect("stone_ward", MobEffectCategory.BENEFICIAL);
        TagKey<DamageType> canTriggerMagic = TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("lodestone", "can_trigger_magic"));
        canTriggerMagic.add(DamageTypes.PLAYER_ATTACK);
        canTriggerMagic.add(DamageTypes.MOB_ATTACK);

        NeoForge.EVENT_BUS.addListener((MobEffectEvent.Added event) -> {
            if (event.getEffectInstance().getEffect().value() == wicked) {
                event.getEntity().setHealth(event.getEntity().getMaxHealth());
            }
        });
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL, (LivingDamageEvent.Pre event) -> {
            float damage = event.getNewDamage();
            if (event.getSource().getDirectEntity() instanceof LivingEntity attacker && event.getSource().is(canTriggerMagic)) {
                MobEffectInstance might = effectOf(attacker, oakenMight);
                if (might != null && (!(attacker instanceof Player player) || player.getAttackStrengthScale(0) >= 0.9F)) {
                    damage += (might.getAmplifier() + 1) * (attacker.getWeaponItem().isEmpty() ? 2 : 1);
                }
            }
            MobEffectInstance ward = effectOf(event.getEntity(), stoneWard);
            if (ward != null) {
                int level = (ward.getAmplifier() + 1) * (event.getEntity().getArmorCoverPercentage() <= 0 ? 2 : 1);
                damage *= 1 - Math.min(level * 0.1F, 0.5F);
            }
            event.setNewDamage(damage);
        });
    }

    private static MobEffectInstance effectOf(LivingEntity entity, MobEffect effect) {
        return entity.getActiveEffects().stream().filter(e -> e.getEffect().value() == effect).findFirst().orElse(null);
    }
}
