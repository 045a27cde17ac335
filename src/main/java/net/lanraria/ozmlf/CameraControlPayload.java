/*
 * Client-bound message that switches the client's camera mode and can also set its yaw and pitch.
 * The server encodes the four record fields through STREAM_CODEC. On arrival, handle queues the
 * update onto the client's main thread, where it writes into the shared CameraControlClientState.
 */
package net.lanraria.ozmlf;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.lygzf.CameraControlClientState;

/**
 * Recebido do servidor para ativar/desativar o modo câmera e,
 * opcionalmente, atualizar a rotação.
 */
public record CameraControlPayload(boolean active, boolean updatePosition, float yaw, float pitch) implements CustomPacketPayload {
    public static final Type<CameraControlPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "camera_control"));

    /**
     * The wire layout is two booleans then two floats, in record order. Both sides must use this
     * same order, so reordering the fields here breaks decoding of packets from the other side.
     */
    public static final StreamCodec<ByteBuf, CameraControlPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            CameraControlPayload::active,
            ByteBufCodecs.BOOL,
            CameraControlPayload::updatePosition,
            ByteBufCodecs.FLOAT,
            CameraControlPayload::yaw,
            ByteBufCodecs.FLOAT,
            CameraControlPayload::pitch,
            CameraControlPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Executado no client: atualiza o estado global do modo câmera.
     */
    public static void handle(CameraControlPayload data, IPayloadContext context) {
        context.enqueueWork(() -> {
            CameraControlClientState.setActive(data.active());
            // Yaw and pitch are always transmitted but are applied only when updatePosition is
            // true. For example, active=false with updatePosition=false turns camera mode off and
            // keeps the last rotation.
            if (data.updatePosition()) {
                CameraControlClientState.setCameraYaw(data.yaw());
                CameraControlClientState.setCameraPitch(data.pitch());
            }
        });
    }
}
