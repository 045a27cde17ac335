// Stand-in for NeoForge's PacketDistributor: every payload goes through its codec and a real netty buffer.
package net.neoforged.neoforge.network;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Unlike NeoForge, which sends over the connection, this stub encodes, decodes and handles
     * each payload at once, on the calling thread.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_SERVER, payload, Main.localServerPlayer());
        for (CustomPacketPayload extra : payloads) {
            deliver(PayloadRegistrar.TO_SERVER, extra, Main.localServerPlayer());
        }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        toPlayer(player, payload);
        for (CustomPacketPayload extra : payloads) {
            toPlayer(player, extra);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : List.copyOf(Main.server().getPlayerList().getPlayers())) {
            sendToPlayer(player, payload, payloads);
        }
    }

    private static void toPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (Main.isLocal(player)) {
            deliver(PayloadRegistrar.TO_CLIENT, payload, Minecraft.getInstance().player);
        } else {
            // Handlers for remote players never run here; the decoded payload is only printed.
            CustomPacketPayload decoded = roundTrip(PayloadRegistrar.TO_CLIENT, payload);
            Main.out("[" + player.getGameProfile().getName() + " <- " + payload.type().id() + "] " + decoded);
        }
    }

    private static void deliver(Map<ResourceLocation, PayloadRegistrar.Entry<?>> direction, CustomPacketPayload payload, Player receiver) {
        handle(direction.get(payload.type().id()), roundTrip(direction, payload), receiver);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Entry<T> entry, CustomPacketPayload payload, Player receiver) {
        entry.handler().handle((T) payload, new IPayloadContext() {
            @Override
            public Player player() {
                return receiver;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                try {
                    task.run();
                    return CompletableFuture.completedFuture(null);
                } catch (RuntimeException e) {
                    return CompletableFuture.failedFuture(e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> CustomPacketPayload roundTrip(Map<ResourceLocation, PayloadRegistrar.Entry<?>> direction,
            CustomPacketPayload payload) {
        PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) direction.get(payload.type().id());
        if (entry == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered in this direction");
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, (T) payload);
        T decoded = entry.codec().decode(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        }
        return decoded;
    }
}
