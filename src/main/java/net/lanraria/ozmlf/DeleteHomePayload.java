/*
 * Client-to-server request that deletes a named home belonging to a given owner. handle runs on
 * the server's main thread and resolves the owner. Deleting someone else's home requires
 * permission level 2. The entry is then removed from the level's HomeStorage, and a chat reply
 * tells the sender whether it existed.
 */
package net.lanraria.ozmlf;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.zgegp.qypru.HomeStorage;

/**
 * Remove uma home nomeada a partir da interface de gerenciamento de homes.
 */
public record DeleteHomePayload(String name, UUID owner) implements CustomPacketPayload {

    public static final Type<DeleteHomePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "delete_home"));

    /**
     * The wire layout is the home name as UTF-8 followed by the owner UUID.
     */
    public static final StreamCodec<FriendlyByteBuf, DeleteHomePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            DeleteHomePayload::name,
            UUIDUtil.STREAM_CODEC,
            DeleteHomePayload::owner,
            DeleteHomePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Remove a home requisitada e informa o resultado ao cliente.
     */
    public static void handle(DeleteHomePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Resolve o dono da home (ou o próprio jogador por padrão)
                UUID targetUUID = payload.owner();
                // A null owner falls back to the sender, so the request then targets the sender's
                // own homes.
                if (targetUUID == null) {
                    targetUUID = player.getUUID();
                }
                
                boolean isSelf = targetUUID.equals(player.getUUID());
                // Deleting your own homes needs no permission, but any other owner requires level
                // 2. For example, a level-0 player who sends another player's UUID gets the error
                // message, and nothing is removed.
                if (!isSelf && !player.hasPermissions(2)) {
                    // Unlike the other replies, this message is a fixed literal rather than a
                    // translation key, so it is not localized.
                    player.sendSystemMessage(Component.literal("\u00a7cVoc\u00ea n\u00e3o tem permiss\u00e3o para deletar homes de outros jogadores."));
                    return;
                }
                
                HomeStorage storage = HomeStorage.get(player.serverLevel());
                
                // The boolean from removeHome picks the reply. True sends the removed message and
                // false sends the not-found message, both with the prefix and the name in gold.
                if (storage.removeHome(targetUUID, payload.name())) {
                    player.sendSystemMessage(Component.translatable(
                            "lanraria.home.removed",
                            Component.translatable("lanraria.prefix"),
                            Component.literal(payload.name()).withStyle(ChatFormatting.GOLD)
                    ));
                } else {
                    player.sendSystemMessage(Component.translatable(
                            "lanraria.home.not_found",
                            Component.translatable("lanraria.prefix"),
                            Component.literal(payload.name()).withStyle(ChatFormatting.GOLD)
                    ));
                }
            }
        });
    }
}
