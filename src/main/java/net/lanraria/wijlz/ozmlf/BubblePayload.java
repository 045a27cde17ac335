/*
 * Carries a timed chat-bubble description across the network and, on receipt, hands its fields
 * unchanged to ClientPacketProxy.handleBubble. STREAM_CODEC writes the seven fields in record
 * order, using the private COLOR_CODEC for each of the three colors, and reads them back in the
 * same order. handle queues the hand-off through the payload context instead of running it where
 * the packet was decoded.
 */
package net.lanraria.wijlz.ozmlf;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.xmzal.RgbaColor;

public record BubblePayload(long startTime, String message, UUID playerUUID, RgbaColor outlineColor, RgbaColor insideColor, RgbaColor textColor, int duration) implements CustomPacketPayload {
    /**
     * The id lanraria:bubble, returned by type() for every instance of this record.
     */
    public static final Type<BubblePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "bubble"));

    /**
     * Writes each color as four fixed-width ints in red, green, blue, alpha order, 16 bytes per
     * color, and rebuilds it by reading four ints and passing them to the RgbaColor constructor in
     * the order they were written.
     */
    private static final StreamCodec<ByteBuf, RgbaColor> COLOR_CODEC = StreamCodec.of(
            (buf, color) -> {
                ByteBufCodecs.INT.encode(buf, color.getRed());
                ByteBufCodecs.INT.encode(buf, color.getGreen());
                ByteBufCodecs.INT.encode(buf, color.getBlue());
                ByteBufCodecs.INT.encode(buf, color.getAlpha());
            },
            buf -> new RgbaColor(
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf)
            )
    );

    public static final StreamCodec<ByteBuf, BubblePayload> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                // Field order here must match the decoder below exactly; the start time is
                // variable-length, the UUID takes 16 bytes, the three colors 48 and the duration a
                // fixed 4.
                ByteBufCodecs.VAR_LONG.encode(buf, packet.startTime);
                ByteBufCodecs.STRING_UTF8.encode(buf, packet.message);
                UUIDUtil.STREAM_CODEC.encode(buf, packet.playerUUID);
                COLOR_CODEC.encode(buf, packet.outlineColor);
                COLOR_CODEC.encode(buf, packet.insideColor);
                COLOR_CODEC.encode(buf, packet.textColor);
                ByteBufCodecs.INT.encode(buf, packet.duration);
            },
            buf -> new BubblePayload(
                    ByteBufCodecs.VAR_LONG.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    UUIDUtil.STREAM_CODEC.decode(buf),
                    COLOR_CODEC.decode(buf),
                    COLOR_CODEC.decode(buf),
                    COLOR_CODEC.decode(buf),
                    ByteBufCodecs.INT.decode(buf)
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(BubblePayload packet, IPayloadContext context) {
        // enqueueWork defers the call to the game's main thread rather than the network thread
        // that decoded the packet.
        context.enqueueWork(() -> ClientPacketProxy.handleBubble(
                packet.startTime,
                packet.message,
                packet.playerUUID,
                packet.outlineColor,
                packet.insideColor,
                packet.textColor,
                packet.duration
        ));
    }
}
