/*
 * Sends the server's PvP combat state to the client as one boolean, which the handler writes into
 * PvpCombatClientState.
 */
package net.lanraria.ozmlf;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.mhcrn.PvpCombatClientState;

public record PvpCombatPayload(boolean active) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PvpCombatPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_pvp_combat"));
    /**
     * The codec writes only the flag, so each packet replaces the client's state outright rather
     * than changing it step by step.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PvpCombatPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, PvpCombatPayload::active, PvpCombatPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Scheduled on the game thread, so the client state is never written from the network thread.
     */
    public static void handle(final PvpCombatPayload packet, final IPayloadContext context) {
        context.enqueueWork(() -> PvpCombatClientState.setActive(packet.active()));
    }
}
