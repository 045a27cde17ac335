/*
 * Tells the receiving client that a TPA request arrived from a named sender. The handler passes
 * that sender name to ScreenNavigation.showTpaToast on the main thread.
 */
package net.lanraria.ozmlf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.ScreenNavigation;

/**
 * 通知 TPA 请求的网络包，客户端收到后显示 toast 提示。
 */
public record NotifyTpaPayload(String senderName) implements CustomPacketPayload {

    public static final Type<NotifyTpaPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "notify_tpa")
    );

    /**
     * The single field is written as a UTF-8 string, and the record is rebuilt from it in the same
     * order on decode.
     */
    public static final StreamCodec<FriendlyByteBuf, NotifyTpaPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            NotifyTpaPayload::senderName,
            NotifyTpaPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * enqueueWork defers the toast to the main thread rather than the network thread.
     */
    public static void handle(NotifyTpaPayload packet, IPayloadContext context) {
        context.enqueueWork(() -> ScreenNavigation.showTpaToast(packet.senderName()));
    }
}
