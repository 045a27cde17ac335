/*
 * Describes a browser screen to open: a URL, two corner points, a browser type and a volume
 * string. STREAM_CODEC serialises these in record order, and handle passes them unchanged to
 * ClientPacketProxy.handleOpenBrowser on the main thread. There the type decides whether the
 * screen becomes a menu, an audio screen or an overlay.
 */
package net.lanraria.wijlz.ozmlf;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenBrowserPayload(String url, int x1, int y1, int x2, int y2, String browserType, String volume) implements CustomPacketPayload {
    public static final Type<OpenBrowserPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "open_browser"));
    public static final StreamCodec<ByteBuf, OpenBrowserPayload> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                // Reading must follow this exact order: URL, then x1, y1, x2, y2 as fixed 4-byte
                // ints, then type and volume; reordering writes here without the reads below
                // shifts every later field.
                ByteBufCodecs.STRING_UTF8.encode(buf, packet.url);
                ByteBufCodecs.INT.encode(buf, packet.x1);
                ByteBufCodecs.INT.encode(buf, packet.y1);
                ByteBufCodecs.INT.encode(buf, packet.x2);
                ByteBufCodecs.INT.encode(buf, packet.y2);
                ByteBufCodecs.STRING_UTF8.encode(buf, packet.browserType);
                ByteBufCodecs.STRING_UTF8.encode(buf, packet.volume);
            },
            buf -> new OpenBrowserPayload(
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.INT.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf),
                    ByteBufCodecs.STRING_UTF8.decode(buf)
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OpenBrowserPayload packet, IPayloadContext context) {
        // The record's browserType becomes the handler's type argument, which is matched
        // case-insensitively against menu, audio and overlay.
        context.enqueueWork(() -> ClientPacketProxy.handleOpenBrowser(
                packet.url,
                packet.x1,
                packet.y1,
                packet.x2,
                packet.y2,
                packet.browserType,
                packet.volume
        ));
    }
}
