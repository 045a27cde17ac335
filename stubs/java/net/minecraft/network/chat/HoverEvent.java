// Stand-in for Minecraft's HoverEvent: only what the lanraria mod calls.
package net.minecraft.network.chat;

import net.minecraft.world.item.ItemStack;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    /**
     * Minecraft's getValue takes an action and gives null when it differs.
     */
    public Object getValue() {
        return value;
    }

    public record Action<T>(String name) {
        public static final Action<ItemStackInfo> SHOW_ITEM = new Action<>("show_item");
    }

    public record ItemStackInfo(ItemStack getItemStack) {
    }
}
