/*
 * Server request for the client's selected resource packs. On receipt the client gathers the packs
 * it has selected, leaves out hidden ones, maps each to its id, title text and a source label, and
 * sends the list back in a ClientResourcePackListResponsePayload.
 */
package net.lanraria.ozmlf;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.Lanraria;
import net.lanraria.rkxka.ResourcePackInfo;

public record ResourcePackListRequestPayload() implements CustomPacketPayload {

    public static final Type<ResourcePackListRequestPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "client_resourcepacklist_request"));

    public static final StreamCodec<FriendlyByteBuf, ResourcePackListRequestPayload> STREAM_CODEC = StreamCodec.unit(new ResourcePackListRequestPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Runs on the client, since it reads Minecraft.getInstance(); a failure while building or
     * sending the list is logged and nothing is sent back.
     */
    public static void handle(ResourcePackListRequestPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only the packs in use are listed, not every pack the client has installed.
            List<ResourcePackInfo> resourcePacks = Minecraft.getInstance().getResourcePackRepository()
                    .getSelectedPacks()
                    .stream()
                    .filter(pack -> !pack.isHidden())
                    .map(pack -> new ResourcePackInfo(
                            pack.getId(),
                            pack.getTitle().getString(),
                            describeSource(pack)
                    ))
                    .toList();

            PacketDistributor.sendToServer(new ClientResourcePackListResponsePayload(resourcePacks));
        }).exceptionally(throwable -> {
            Lanraria.LOGGER.error("Falha ao montar a lista de resource packs do cliente", throwable);
            return null;
        });
    }

    /**
     * Maps the built-in pack sources to fixed labels; any other source, including one a mod
     * creates, is reported as "custom".
     */
    private static String describeSource(Pack pack) {
        PackSource source = pack.getPackSource();
        if (source == PackSource.BUILT_IN) {
            return "builtin";
        } else if (source == PackSource.SERVER) {
            return "server";
        } else if (source == PackSource.WORLD) {
            return "world";
        } else if (source == PackSource.FEATURE) {
            return "feature";
        } else if (source == PackSource.DEFAULT) {
            return "default";
        } else {
            return "custom";
        }
    }
}
