/*
 * Sends a player name and a line of text for an overlay, encoded as two UTF-8 strings by
 * StreamCodec.composite through the record accessors. On receipt, handle queues
 * ClientPacketProxy.handleVidaOverlay with both values on the main thread.
 */
package net.lanraria.wijlz.ozmlf;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record VidaOverlayPayload(String playerName, String text) implements CustomPacketPayload {

    public static final Type<VidaOverlayPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "vida_overlay"));

    /**
     * composite writes playerName before text and passes the decoded values to the canonical
     * constructor in that same order.
     */
    public static final StreamCodec<ByteBuf, VidaOverlayPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, VidaOverlayPayload::playerName,
            ByteBufCodecs.STRING_UTF8, VidaOverlayPayload::text,
            VidaOverlayPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(VidaOverlayPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientPacketProxy.handleVidaOverlay(payload.playerName(), payload.text()));
    }
}
