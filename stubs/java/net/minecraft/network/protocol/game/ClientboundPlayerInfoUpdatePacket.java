// Stand-in for Minecraft's ClientboundPlayerInfoUpdatePacket: only what the lanraria mod calls.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ClientboundPlayerInfoUpdatePacket(List<String> entries) implements Packet<Object> {
    public static ClientboundPlayerInfoUpdatePacket createPlayerInitializing(Collection<ServerPlayer> players) {
        // Only profile names are kept, not Minecraft's per-player entries and actions.
        return new ClientboundPlayerInfoUpdatePacket(players.stream().map(p -> p.getGameProfile().getName()).toList());
    }
}
