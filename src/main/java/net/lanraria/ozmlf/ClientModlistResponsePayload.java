/*
 * Client-to-server reply carrying the mod list gathered in answer to ClientModlistRequestPayload.
 * STREAM_CODEC decodes the list, the constructor copies it, and handle passes it to ModListCache
 * under the sending player on the server's main thread.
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
import net.lanraria.rsjvn.ModInfo;
import net.lanraria.rsjvn.ModListCache;

/**
 * Carrega a lista de mods reportada pelo cliente de volta ao servidor.
 */
public record ClientModlistResponsePayload(List<ModInfo> mods) implements CustomPacketPayload {

    public static final Type<ClientModlistResponsePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "client_modlist_response"));

    /**
     * Encodes the list as a count followed by each ModInfo, written with ModInfo's own codec.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientModlistResponsePayload> STREAM_CODEC = StreamCodec.composite(
            ModInfo.STREAM_CODEC.apply(ByteBufCodecs.list()),
            ClientModlistResponsePayload::mods,
            ClientModlistResponsePayload::new
    );

    public ClientModlistResponsePayload {
        // List.copyOf makes the stored list immutable and independent of the list it was given. It
        // throws NullPointerException if the list or any element is null.
        mods = List.copyOf(mods);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Recebe a resposta do cliente e armazena no servidor.
     */
    public static void handle(ClientModlistResponsePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The list is stored only when the sender is a server player; otherwise the reply is
            // dropped.
            if (context.player() instanceof ServerPlayer player) {
                ModListCache.store(player, payload.mods());
            }
        });
    }
}
