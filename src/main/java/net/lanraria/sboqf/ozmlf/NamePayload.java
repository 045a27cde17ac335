/*
 * Carries one player's custom name from server to client as a UUID, a flag and a string, always
 * encoded in that order. set and clear build the two forms of the packet. On arrival, the handler
 * queues the change onto the main thread and then updates the client-side name state.
 */
package net.lanraria.sboqf.ozmlf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.sboqf.psfrx.PlayerNamesClientState;

public record NamePayload(UUID playerUUID, boolean hasCustomName, String customName)
        implements CustomPacketPayload {

    public static final Type<NamePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_jade_player_name"));

    public static final StreamCodec<RegistryFriendlyByteBuf, NamePayload> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            NamePayload::playerUUID,
            ByteBufCodecs.BOOL,
            NamePayload::hasCustomName,
            ByteBufCodecs.STRING_UTF8,
            NamePayload::customName,
            NamePayload::new
    );

    public static NamePayload set(UUID playerUUID, String customName) {
        return new NamePayload(playerUUID, true, customName);
    }

    public static NamePayload clear(UUID playerUUID) {
        // Uses an empty string instead of null because the codec always writes the name field, and
        // STRING_UTF8 cannot encode null.
        return new NamePayload(playerUUID, false, "");
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final NamePayload packet, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The flag decides the action, not the string, so a set packet with an empty name
            // still stores that empty name.
            if (packet.hasCustomName()) {
                PlayerNamesClientState.setName(packet.playerUUID(), packet.customName());
            } else {
                PlayerNamesClientState.clearName(packet.playerUUID());
            }
        });
    }
}
