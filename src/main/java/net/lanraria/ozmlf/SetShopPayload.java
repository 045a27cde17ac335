/*
 * Client-to-server request that saves a shop at the sender's current position. handle runs on the
 * server's main thread and requires permission level 2. It builds a tempad NamedGlobalVec3 from
 * the player's position, dimension and yaw plus the requested name and color. It then stores the
 * location in the level's ShopStorage under that name and confirms in chat.
 */
package net.lanraria.ozmlf;

import com.teamresourceful.resourcefullib.common.color.Color;

import earth.terrarium.tempad.api.locations.NamedGlobalVec3;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.zgegp.qypru.ShopStorage;

/**
 * Define uma loja com as coordenadas atuais do jogador.
 */
public record SetShopPayload(String name, int color) implements CustomPacketPayload {

    public static final Type<SetShopPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "set_shop"));

    /**
     * The wire layout is the shop name as UTF-8 followed by the color as a plain int.
     */
    public static final StreamCodec<FriendlyByteBuf, SetShopPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SetShopPayload::name,
            ByteBufCodecs.INT,
            SetShopPayload::color,
            SetShopPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Valida a permissão do jogador e salva a localização da loja.
     */
    public static void handle(SetShopPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Players below level 2 receive a translated error message, and nothing is stored.
                if (!player.hasPermissions(2)) {
                    player.sendSystemMessage(Component.translatable("lanraria.shop.error.permission", Component.translatable("lanraria.prefix")));
                    return;
                }

                ShopStorage storage = ShopStorage.get(player.serverLevel());
                // Only the name and color come from the packet. The position, dimension and facing
                // are read from the player on the server when the request is handled, and the
                // color int is wrapped in a Color as is.
                NamedGlobalVec3 location = new NamedGlobalVec3(
                        Component.literal(payload.name()),
                        player.position(),
                        player.level().dimension(),
                        player.getYRot(),
                        new Color(payload.color())
                );

                // The shop name serves as the key passed to addShop.
                storage.addShop(payload.name(), location);

                player.sendSystemMessage(Component.translatable(
                        "lanraria.shop.set",
                        Component.translatable("lanraria.prefix"),
                        Component.literal(payload.name()).withStyle(ChatFormatting.GOLD)
                ));
            }
        });
    }
}
