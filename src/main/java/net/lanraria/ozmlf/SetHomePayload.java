/*
 * Creates a home at the sender's current position. The server checks HomeLimits first and, if
 * creation is allowed, builds a NamedGlobalVec3 from the player's position, dimension and yaw with
 * the chosen name and color, stores it in HomeStorage under the player's UUID and the name, and
 * confirms in chat.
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
import net.lanraria.rubum.HomeLimits;
import net.lanraria.zgegp.qypru.HomeStorage;

/**
 * Payload sent from client to server when the player creates a new home.
 *
 * @param name The name of the home
 * @param color The color of the home marker
 */
public record SetHomePayload(String name, int color) implements CustomPacketPayload {
    public static final Type<SetHomePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "set_home"));
    public static final StreamCodec<FriendlyByteBuf, SetHomePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SetHomePayload::name,
            ByteBufCodecs.INT, SetHomePayload::color,
            SetHomePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SetHomePayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The instanceof check skips the work when the context player is not a ServerPlayer.
            if (context.player() instanceof ServerPlayer player) {
                HomeStorage storage = HomeStorage.get(player.serverLevel());

                // The name goes into the limit check along with the player and storage, and a
                // refusal sends the limit message and stores nothing.
                HomeLimits.HomeLimitCheck limitCheck = HomeLimits.checkHomeCreation(player, storage, data.name());
                if (!limitCheck.allowed()) {
                    player.sendSystemMessage(HomeLimits.createLimitReachedMessage(limitCheck));
                    return;
                }

                // Position, dimension and yaw come from the server's view of the player when the
                // payload is handled; the client supplies only the name and the color value.
                NamedGlobalVec3 home = new NamedGlobalVec3(
                        Component.literal(data.name()),
                        player.position(),
                        player.level().dimension(),
                        player.getYRot(),
                        new Color(data.color())
                );

                // HomeStorage is read from the player's current level and gets the home under the
                // player's UUID and the raw name from the payload.
                storage.addHome(player.getUUID(), data.name(), home);
                // The confirmation takes the prefix and the gold-styled name as arguments to the
                // "lanraria.home.set" translation.
                player.sendSystemMessage(Component.translatable("lanraria.home.set",
                        Component.translatable("lanraria.prefix"),
                        Component.literal(data.name()).withStyle(ChatFormatting.GOLD)
                ));
            }
        });
    }
}
