// Stand-in for NeoForge's RegisterColorHandlersEvent: only what the lanraria mod calls.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    /**
     * This stub's block event has no register method, unlike NeoForge's, which takes a BlockColor
     * and the blocks it colours.
     */
    public static class Block extends RegisterColorHandlersEvent {
    }

    public static class Item extends RegisterColorHandlersEvent {
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new LinkedHashMap<>();

        public void register(ItemColor itemColor, ItemLike... items) {
            for (ItemLike item : items) {
                COLORS.put(item.asItem(), itemColor);
            }
        }
    }
}
