// Stand-in for Minecraft's ClientboundPlayerInfoRemovePacket: only what the lanraria mod calls.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;

public record ClientboundPlayerInfoRemovePacket(List<UUID> profileIds) implements Packet<Object> {
}
