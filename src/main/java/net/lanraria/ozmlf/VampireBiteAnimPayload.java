/*
 * Tells the client to play a bite animation between two entities identified by UUID, for a given
 * number of ticks. The handler forwards all three values to VampireAnimationState.start, which
 * turns them into per-entity expiry ticks.
 */
package net.lanraria.ozmlf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.psfrx.VampireAnimationState;

/**
 * 吸血鬼撕咬动画网络包
 * 服务端发送，客户端接收后显示动画
 */
public record VampireBiteAnimPayload(UUID attackerId, UUID targetId, int durationTicks) implements CustomPacketPayload {

    public static final Type<VampireBiteAnimPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("lanraria", "vampire_bite_anim")
    );

    /**
     * Fields are written in this order: attacker UUID, target UUID, then the duration as a fixed
     * four-byte int. Decoding reads them in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VampireBiteAnimPayload> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            VampireBiteAnimPayload::attackerId,
            UUIDUtil.STREAM_CODEC,
            VampireBiteAnimPayload::targetId,
            ByteBufCodecs.INT,
            VampireBiteAnimPayload::durationTicks,
            VampireBiteAnimPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Running start on the main thread keeps its map updates on the same thread as the render-time
     * checks that read them.
     */
    public static void handle(VampireBiteAnimPayload packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // 启动动画状态
            VampireAnimationState.start(packet.attackerId(), packet.targetId(), packet.durationTicks());
        });
    }
}
