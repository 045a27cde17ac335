/*
 * Signals the receiving side to close every tracked browser screen; it carries no data, so
 * STREAM_CODEC writes nothing and always decodes to one shared instance, and handle queues
 * ClientPacketProxy.handleCloseBrowser on the main thread.
 */
package net.lanraria.wijlz.ozmlf;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CloseBrowserPayload() implements CustomPacketPayload {
    public static final Type<CloseBrowserPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "close_browser"));
    public static final StreamCodec<ByteBuf, CloseBrowserPayload> STREAM_CODEC = StreamCodec.unit(new CloseBrowserPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CloseBrowserPayload packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientPacketProxy.handleCloseBrowser());
    }
}
