/*
 * Syncs a single boolean logo flag to the client. On the main thread, the handler stores it
 * through LogoClientState.setServerEnabled.
 */
package net.lanraria.ozmlf;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.ykqfp.LogoClientState;

/**
 * 同步 Logo 启用状态的载荷
 */
public record SyncLogoPayload(boolean enabled) implements CustomPacketPayload {

    public static final Type<SyncLogoPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "sync_logo")
    );

    /**
     * The whole payload on the wire is a single boolean byte.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncLogoPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL,
        SyncLogoPayload::enabled,
        SyncLogoPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The handler reads the record component directly and runs the update on the main thread via
     * enqueueWork.
     */
    public static void handle(SyncLogoPayload packet, IPayloadContext context) {
        context.enqueueWork(() -> LogoClientState.setServerEnabled(packet.enabled));
    }
}
