/*
 * Carries one player's ghost flag from server to client under the "lanraria" type id. The codec
 * writes the UUID and then the boolean, and handling passes the decoded record to
 * GhostSyncClientHandler on the game thread.
 */
package net.lanraria.nmyjl.ozmlf;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record GhostSyncPayload(UUID playerUUID, boolean isGhost) implements CustomPacketPayload {

    public static final Type<GhostSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_ghost"));

    /**
     * The getter pairs must follow the record's parameter order, because composite rebuilds the
     * record by passing the decoded values to the constructor in this order.
     */
    public static final StreamCodec<ByteBuf, GhostSyncPayload> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, GhostSyncPayload::playerUUID,
            ByteBufCodecs.BOOL, GhostSyncPayload::isGhost,
            GhostSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final GhostSyncPayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            GhostSyncClientHandler.handle(data);
        });
    }
}
