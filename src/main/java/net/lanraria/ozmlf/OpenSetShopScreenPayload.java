/*
 * Signal payload with no fields: the unit codec writes no bytes and always decodes to the same
 * instance, so only the type id tells it apart. Handling only schedules
 * ScreenNavigation.openSetShopScreen.
 */
package net.lanraria.ozmlf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.ScreenNavigation;

/**
 * Payload sent from server to client to open the set shop GUI.
 */
public record OpenSetShopScreenPayload() implements CustomPacketPayload {
    public static final Type<OpenSetShopScreenPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "open_set_shop_screen")
    );
    public static final StreamCodec<FriendlyByteBuf, OpenSetShopScreenPayload> STREAM_CODEC = StreamCodec.unit(
            new OpenSetShopScreenPayload()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final OpenSetShopScreenPayload data, final IPayloadContext context) {
        // enqueueWork runs the screen change on the game thread rather than the network thread the
        // payload arrives on.
        context.enqueueWork(ScreenNavigation::openSetShopScreen);
    }
}
