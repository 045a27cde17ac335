/*
 * Server-to-client message carrying a player's homes plus the owner's id and name. handle queues
 * the data onto the client's main thread and passes it to ScreenNavigation to open the home list
 * screen.
 */
package net.lanraria.ozmlf;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.ScreenNavigation;

/**
 * Envia ao cliente a lista de homes de um jogador.
 */
public record OpenHomeListPayload(List<HomeEntry> homes, UUID ownerId, String ownerName) implements CustomPacketPayload {

    public static final Type<OpenHomeListPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "open_home_list_screen"));

    /**
     * The wire order is the entry list, then the owner UUID, then the owner name. The list is
     * written as a count followed by each HomeEntry.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenHomeListPayload> STREAM_CODEC = StreamCodec.composite(
            HomeEntry.STREAM_CODEC.apply(ByteBufCodecs.list()),
            OpenHomeListPayload::homes,
            UUIDUtil.STREAM_CODEC,
            OpenHomeListPayload::ownerId,
            ByteBufCodecs.STRING_UTF8,
            OpenHomeListPayload::ownerName,
            OpenHomeListPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Delegado para abrir a tela cliente responsável por listar as homes.
     */
    public static void handle(OpenHomeListPayload payload, IPayloadContext context) {
        // All three fields are forwarded unchanged, so the screen receives the owner alongside the
        // entries.
        context.enqueueWork(() -> ScreenNavigation.openHomeListScreen(payload.homes(), payload.ownerId(), payload.ownerName()));
    }

    /**
     * Estrutura auxiliar usada pela tela de listagem.
     */
    public record HomeEntry(String name, int color, double x, double y, double z, String dimension) {

        /**
         * Each entry is written as the name, the color as a plain int, the x, y and z coordinates
         * as doubles, and the dimension as a string. For example, a home at 10.5, 64, -3 is sent
         * as three 8-byte doubles.
         */
        public static final StreamCodec<FriendlyByteBuf, HomeEntry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                HomeEntry::name,
                ByteBufCodecs.INT,
                HomeEntry::color,
                ByteBufCodecs.DOUBLE,
                HomeEntry::x,
                ByteBufCodecs.DOUBLE,
                HomeEntry::y,
                ByteBufCodecs.DOUBLE,
                HomeEntry::z,
                ByteBufCodecs.STRING_UTF8,
                HomeEntry::dimension,
                HomeEntry::new
        );
    }
}
