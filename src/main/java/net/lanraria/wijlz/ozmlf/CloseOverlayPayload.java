/*
 * Asks the receiving side to close all active browser overlays; the record has no fields, so
 * StreamCodec.unit writes no bytes and decoding returns the same prebuilt instance, after which
 * handle queues ClientPacketProxy.handleCloseOverlay on the main thread.
 */
package net.lanraria.wijlz.ozmlf;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CloseOverlayPayload() implements CustomPacketPayload {
    public static final Type<CloseOverlayPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "close_overlay"));
    public static final StreamCodec<ByteBuf, CloseOverlayPayload> STREAM_CODEC = StreamCodec.unit(new CloseOverlayPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CloseOverlayPayload packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientPacketProxy.handleCloseOverlay());
    }
}
