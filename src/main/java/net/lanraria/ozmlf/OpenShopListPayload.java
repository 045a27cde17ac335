/*
 * Server-to-client message carrying the list of shops. STREAM_CODEC writes the list entry by entry
 * with ShopEntry's codec. handle then forwards it, on the client's main thread, to
 * ScreenNavigation to open the shop list screen.
 */
package net.lanraria.ozmlf;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.ScreenNavigation;

/**
 * Envia ao cliente a lista de lojas registradas.
 */
public record OpenShopListPayload(List<ShopEntry> shops) implements CustomPacketPayload {

    public static final Type<OpenShopListPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "open_shop_list_screen"));

    /**
     * The only field is the list, encoded as a count followed by each ShopEntry. An empty list is
     * valid and sends just a zero count.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenShopListPayload> STREAM_CODEC = StreamCodec.composite(
            ShopEntry.STREAM_CODEC.apply(ByteBufCodecs.list()),
            OpenShopListPayload::shops,
            OpenShopListPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Encaminha os dados recebidos para a tela que exibe a lista de lojas.
     */
    public static void handle(OpenShopListPayload payload, IPayloadContext context) {
        // The list is passed on as decoded, with no filtering or sorting here, so the screen
        // receives the entries in the order the server wrote them.
        context.enqueueWork(() -> ScreenNavigation.openShopListScreen(payload.shops()));
    }

    /**
     * Representa uma única loja disponível para navegação.
     */
    public record ShopEntry(String name, int color, double x, double y, double z, String dimension) {

        /**
         * Uses the same field layout as the home entry: name, int color, three double coordinates
         * and the dimension string, in this order.
         */
        public static final StreamCodec<FriendlyByteBuf, ShopEntry> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                ShopEntry::name,
                ByteBufCodecs.INT,
                ShopEntry::color,
                ByteBufCodecs.DOUBLE,
                ShopEntry::x,
                ByteBufCodecs.DOUBLE,
                ShopEntry::y,
                ByteBufCodecs.DOUBLE,
                ShopEntry::z,
                ByteBufCodecs.STRING_UTF8,
                ShopEntry::dimension,
                ShopEntry::new
        );
    }
}
