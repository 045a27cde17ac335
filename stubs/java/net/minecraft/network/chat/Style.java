// Stand-in for Minecraft's Style: only what the lanraria mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting getColor, HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(ChatFormatting color) {
        return new Style(color, getHoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(getColor, event);
    }
}
