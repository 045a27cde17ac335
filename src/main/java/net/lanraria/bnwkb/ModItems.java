/*
 * Registers the lanraria items in one deferred register bound by Lanraria: two plain items,
 * necronomicon and biblia_anael, the VHS tape with its own item class, and eighteen plain essence
 * items. Every entry is built from default item properties inside a supplier, so the Item objects
 * exist only once the registry event has run.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.yvrou.VhsTapeItem;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "lanraria");

    /**
     * Plain items with default properties, so they stack to 64 and have no behavior beyond the
     * base Item.
     */
    public static final DeferredHolder<Item, Item> NECRONOMICON = item("necronomicon");
    public static final DeferredHolder<Item, Item> BIBLIA_ANAEL = item("biblia_anael");
    /**
     * The VHS tape is the only entry here with its own class; its properties are defaults too.
     */
    public static final DeferredHolder<Item, VhsTapeItem> VHS_TAPE = ITEMS.register("vhs_tape",
            () -> new VhsTapeItem(new Item.Properties()));

    /**
     * The essence items are plain items whose registry names line up one to one with the color
     * constants in ModEssences.
     */
    public static final DeferredHolder<Item, Item> AQUA_ESSENCE = item("aqua_essence");
    public static final DeferredHolder<Item, Item> BLOOD_ESSENCE = item("blood_essence");
    public static final DeferredHolder<Item, Item> COOLDOWN_ESSENCE = item("cooldown_essence");
    public static final DeferredHolder<Item, Item> ENDER_ESSENCE = item("ender_essence");
    public static final DeferredHolder<Item, Item> EVOCATION_ESSENCE = item("evocation_essence");
    public static final DeferredHolder<Item, Item> FIRE_ESSENCE = item("fire_essence");
    public static final DeferredHolder<Item, Item> HOLY_ESSENCE = item("holy_essence");
    public static final DeferredHolder<Item, Item> ICE_ESSENCE = item("ice_essence");
    public static final DeferredHolder<Item, Item> LIGHTNING_ESSENCE = item("lightning_essence");
    public static final DeferredHolder<Item, Item> MANA_ESSENCE = item("mana_essence");
    public static final DeferredHolder<Item, Item> ELDRITCH_ESSENCE = item("eldritch_essence");
    public static final DeferredHolder<Item, Item> NATURE_ESSENCE = item("nature_essence");
    public static final DeferredHolder<Item, Item> SPELL_RESISTANCE_ESSENCE = item("spell_resistance_essence");
    public static final DeferredHolder<Item, Item> DUNE_ESSENCE = item("dune_essence");
    public static final DeferredHolder<Item, Item> SYMMETRY_ESSENCE = item("symmetry_essence");
    public static final DeferredHolder<Item, Item> SPIRIT_ESSENCE = item("spirit_essence");
    public static final DeferredHolder<Item, Item> SOUND_ESSENCE = item("sound_essence");
    public static final DeferredHolder<Item, Item> GEO_ESSENCE = item("geo_essence");

    /**
     * Shared helper for the plain entries, so each line only needs a registry name.
     */
    private static DeferredHolder<Item, Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Binds the register to the mod bus; Lanraria calls this once from its constructor.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
