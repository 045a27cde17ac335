// Stand-in for Minecraft's Items: a few vanilla items for the host's /give.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only air, diamond and iron chestplate exist here, and other vanilla items are absent.
 */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item IRON_CHESTPLATE = register("iron_chestplate");

    private Items() {
    }

    private static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}
