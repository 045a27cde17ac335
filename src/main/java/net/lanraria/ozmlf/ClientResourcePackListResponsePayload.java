/*
 * Carries the client's list of enabled resource packs to the server. The codec writes the list as
 * a length-prefixed sequence of ResourcePackInfo entries. The handler hands the list to
 * ResourcePackTracker under the sending player, on the main thread.
 */
package net.lanraria.ozmlf;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.rkxka.ResourcePackInfo;
import net.lanraria.rkxka.ResourcePackTracker;

/**
 * 客户端返回当前已启用资源包列表。
 */
public record ClientResourcePackListResponsePayload(List<ResourcePackInfo> packs) implements CustomPacketPayload {

    /**
     * The channel id that both sides must register identically for this payload to be routed.
     */
    public static final Type<ClientResourcePackListResponsePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "client_resourcepacklist_response")
    );

    public static final StreamCodec<FriendlyByteBuf, ClientResourcePackListResponsePayload> STREAM_CODEC = StreamCodec.composite(
            ResourcePackInfo.STREAM_CODEC.apply(ByteBufCodecs.list()),
            ClientResourcePackListResponsePayload::packs,
            ClientResourcePackListResponsePayload::new
    );

    /**
     * List.copyOf makes the stored list unmodifiable, and it throws if the list or any element is
     * null.
     */
    public ClientResourcePackListResponsePayload {
        packs = List.copyOf(packs);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientResourcePackListResponsePayload packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The list is stored only when the context's player is a ServerPlayer, so a copy
            // received on the client side is dropped.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                ResourcePackTracker.store(serverPlayer, packet.packs());
            }
        });
    }
}
