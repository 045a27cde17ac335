/*
 * Server-to-client request with no content that makes the client report its installed mods. handle
 * builds the list on the client's main thread and answers with a ClientModlistResponsePayload,
 * which the server side stores.
 */
package net.lanraria.ozmlf;

import java.util.Comparator;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.Lanraria;
import net.lanraria.rsjvn.ModInfo;

/**
 * Solicita que o cliente envie a lista atual de mods instalados.
 */
public record ClientModlistRequestPayload() implements CustomPacketPayload {

    public static final Type<ClientModlistRequestPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "client_modlist_request"));

    /**
     * A unit codec writes no bytes, and every decode yields this same empty instance.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientModlistRequestPayload> STREAM_CODEC =
            StreamCodec.unit(new ClientModlistRequestPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Coleta os mods carregados no cliente e responde ao servidor com a lista ordenada.
     */
    public static void handle(ClientModlistRequestPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Each loaded mod becomes a ModInfo of its id and version string. The list is sorted
            // by mod id so the reply has a stable order regardless of load order.
            List<ModInfo> mods = ModList.get().getMods().stream()
                    .map(mod -> new ModInfo(mod.getModId(), mod.getVersion().toString()))
                    .sorted(Comparator.comparing(ModInfo::modId))
                    .toList();
            PacketDistributor.sendToServer(new ClientModlistResponsePayload(mods));
        }).exceptionally(throwable -> {
            Lanraria.LOGGER.error("Falha ao montar a modlist do cliente", throwable);
            return null;
        });
    }
}
