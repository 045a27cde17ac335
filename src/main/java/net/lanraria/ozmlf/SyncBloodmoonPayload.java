/*
 * Server-to-client message that carries a single flag for the blood moon state. handle writes the
 * flag into BloodmoonClientState on the client's main thread, where client code can read it.
 */
package net.lanraria.ozmlf;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.BloodmoonClientState;

/**
 * Payload enviado pelo servidor para sincronizar o estado da Lua de Sangue
 * com o cliente.
 */
public record SyncBloodmoonPayload(boolean enabled) implements CustomPacketPayload {
    
    public static final Type<SyncBloodmoonPayload> TYPE = 
        new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_bloodmoon"));
    
    /**
     * The codec is typed for RegistryFriendlyByteBuf but writes only one boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncBloodmoonPayload> STREAM_CODEC = 
        StreamCodec.composite(
            ByteBufCodecs.BOOL, SyncBloodmoonPayload::enabled,
            SyncBloodmoonPayload::new
        );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    /**
     * Applies the flag sent by the server: true turns the client state on and false turns it off.
     */
    public static void handle(SyncBloodmoonPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            BloodmoonClientState.setEnabled(payload.enabled());
        });
    }
}
