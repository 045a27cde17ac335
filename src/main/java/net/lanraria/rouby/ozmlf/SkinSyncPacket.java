/*
 * Network payload that carries one player's skin URL, model type and transparency flag under the
 * lanraria:sync_skin type. Its codec writes the UUID, the two UTF-8 strings and the boolean in
 * that order. On receipt, handle queues work that updates the SkinManager cache. If the player is
 * in the receiver's level, it also updates that player's SKIN_DATA attachment.
 */
package net.lanraria.rouby.ozmlf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.rouby.psfrx.SkinManager;
import net.lanraria.rouby.wsfqj.ModAttachments;
import net.lanraria.rouby.wsfqj.SkinData;

public record SkinSyncPacket(UUID playerUUID, String skinUrl, String modelType, boolean isTransparent) implements CustomPacketPayload {
    public static final Type<SkinSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "sync_skin"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SkinSyncPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SkinSyncPacket::playerUUID,
            ByteBufCodecs.STRING_UTF8, SkinSyncPacket::skinUrl,
            ByteBufCodecs.STRING_UTF8, SkinSyncPacket::modelType,
            ByteBufCodecs.BOOL, SkinSyncPacket::isTransparent,
            SkinSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SkinSyncPacket packet, IPayloadContext context) {
        // The work is enqueued rather than run straight away, so both updates happen on the main
        // thread instead of the network thread.
        context.enqueueWork(() -> {
            SkinManager.setSkin(packet.playerUUID, packet.skinUrl, packet.modelType, packet.isTransparent);
            
            // The lookup searches the level of the player who received the packet. If the target
            // player is not in that level, only the SkinManager cache is updated and the
            // attachment is left as it was.
            Player player = context.player().level().getPlayerByUUID(packet.playerUUID);
            if (player != null) {
                 SkinData skinData = player.getData(ModAttachments.SKIN_DATA);
                 skinData.setSkin(packet.skinUrl);
                 skinData.setModelType(packet.modelType);
                 skinData.setTransparent(packet.isTransparent);
            }
        });
    }
}
