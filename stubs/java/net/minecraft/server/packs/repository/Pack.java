// Stand-in for Minecraft's Pack: only what the lanraria mod calls.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public record Pack(String getId, Component getTitle, PackSource getPackSource, boolean isHidden) {
}
