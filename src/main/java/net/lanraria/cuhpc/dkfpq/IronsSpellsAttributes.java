/*
 * Looks up two blood-related attributes by registry id at call time and returns the player's
 * instance of each, or null.
 */
package net.lanraria.cuhpc.dkfpq;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

/**
 * Iron's Spells attributes, looked up by id so the mod is not needed; null when absent.
 */
public final class IronsSpellsAttributes {
    /**
     * The ids are built from namespace and path strings, so nothing from that mod is referenced at
     * compile time.
     */
    private static final ResourceLocation BLOOD_SPELL_POWER_ID = ResourceLocation.fromNamespaceAndPath("irons_spellbooks",
            "blood_spell_power");
    private static final ResourceLocation BLOOD_MAGIC_RESIST_ID = ResourceLocation.fromNamespaceAndPath("irons_spellbooks",
            "blood_magic_resist");

    private IronsSpellsAttributes() {
    }

    public static AttributeInstance getBloodSpellPowerAttribute(Player player) {
        return getAttribute(player, BLOOD_SPELL_POWER_ID);
    }

    public static AttributeInstance getBloodMagicResistAttribute(Player player) {
        return getAttribute(player, BLOOD_MAGIC_RESIST_ID);
    }

    /**
     * getHolder is empty when no attribute is registered under the id. In that case, and when the
     * player has no instance of it, orElse yields null, so callers must null-check.
     */
    private static AttributeInstance getAttribute(Player player, ResourceLocation id) {
        return BuiltInRegistries.ATTRIBUTE.getHolder(id).map(player::getAttribute).orElse(null);
    }
}
