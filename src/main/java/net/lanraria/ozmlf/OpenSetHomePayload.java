package net.lanraria.ozmlf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.ScreenNavigation;

/**
 * Pede ao cliente para abrir a tela de definição de homes.
 */
public record OpenSetHomePayload() implements CustomPacketPayload {

    /**
     * The payload carries no data; getting it is the only signal the screen needs.
     */
    public static final Type<OpenSetHomePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "open_set_home_screen"));

    public static final StreamCodec<FriendlyByteBuf, OpenSetHomePayload> STREAM_CODEC =
            StreamCodec.unit(new OpenSetHomePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Delegado para o handler cliente, que apenas abrirá a interface.
     */
    public static void handle(OpenSetHomePayload payload, IPayloadContext context) {
        // The screen opens on the client main thread, since screens cannot be opened from the
        // network thread.
        context.enqueueWork(() -> ScreenNavigation.openSetHomeScreen());
    }
}
