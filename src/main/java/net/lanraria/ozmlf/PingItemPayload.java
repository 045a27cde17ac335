/*
 * Lets a player show an item in chat to everyone. The client sends an item stack; the server
 * checks that the player actually holds a matching stack, enforces a five-second per-player
 * cooldown kept in COOLDOWNS, and then broadcasts a message with the item's name, a hover tooltip
 * and the count.
 */
package net.lanraria.ozmlf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Payload que envia um item para o chat
 */
public record PingItemPayload(ItemStack itemStack) implements CustomPacketPayload {
    public static final Type<PingItemPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lanraria", "ping_item"));
    
    public static final StreamCodec<RegistryFriendlyByteBuf, PingItemPayload> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, PingItemPayload::itemStack,
            PingItemPayload::new
    );

    /**
     * Time of each player's last successful ping, by UUID; an entry is written only when a ping is
     * broadcast.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    private static final long COOLDOWN_TIME = 5000; // 5 segundos em milissegundos

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final PingItemPayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The cast relies on the sender being a ServerPlayer, as it is for payloads the server
            // receives.
            ServerPlayer player = (ServerPlayer) context.player();
            ItemStack requested = data.itemStack();

            if (requested.isEmpty()) {
                return;
            }

            // The client's stack is never broadcast as sent; a matching held stack must be found,
            // and a failed lookup returns quietly without touching the cooldown.
            ItemStack stack = findOwnedStack(player, requested);
            if (stack.isEmpty()) {
                return;
            }

            // Verificar cooldown
            long currentTime = System.currentTimeMillis();
            UUID playerId = player.getUUID();

            // Example: last ping at 10 000 ms and now 12 500 ms gives 2 500 elapsed, under 5 000,
            // so the player is told 3 seconds and the stored time is kept.
            if (COOLDOWNS.containsKey(playerId)) {
                long lastUse = COOLDOWNS.get(playerId);
                if (currentTime - lastUse < COOLDOWN_TIME) {
                    // Rounded up, so 4 001 ms left shows 5 and the last second shows 1.
                    long secondsLeft = (COOLDOWN_TIME - (currentTime - lastUse) + 999) / 1000;

                    MutableComponent errorMsg = Component.empty();
                    errorMsg.append(Component.translatable("lanraria.prefix"));
                    errorMsg.append(Component.literal(" Aguarde ").withStyle(ChatFormatting.RED));
                    errorMsg.append(Component.literal(String.valueOf(secondsLeft)).withStyle(ChatFormatting.DARK_RED));
                    errorMsg.append(Component.literal(" segundo para pingar um item novamente.").withStyle(ChatFormatting.RED));
                    
                    player.sendSystemMessage(errorMsg);
                    return;
                }
            }

            // Stamped only after every check has passed, so rejected attempts never push the wait
            // back.
            COOLDOWNS.put(playerId, currentTime);

            // Criar mensagem como Component
            MutableComponent message = Component.empty();
            message.append(Component.translatable("lanraria.prefix"));
            message.append(player.getDisplayName().copy().withStyle(ChatFormatting.GOLD));
            message.append(" ");
            message.append(Component.translatable("chat.lanraria.ping_item").withStyle(ChatFormatting.GREEN));
            message.append(" ");
            
            // Obter o nome do item
            MutableComponent itemComponent = stack.getDisplayName().copy();
            
            // Criar HoverEvent com exibição do item
            ItemStack hoverStack = stack.copy();
            // The tooltip shows a single item; the count is added separately after the name.
            hoverStack.setCount(1);
            
            itemComponent.withStyle(style -> style.withHoverEvent(new HoverEvent(
                HoverEvent.Action.SHOW_ITEM,
                new HoverEvent.ItemStackInfo(hoverStack)
            )));
            
            message.append(itemComponent);

            // Adicionar quantidade se for mais de 1
            if (stack.getCount() > 1) {
                message.append(Component.literal(" x" + stack.getCount()).withStyle(ChatFormatting.GOLD));
            }

            // Enviar para todos os jogadores
            player.server.getPlayerList().broadcastSystemMessage(message, false);
        });
    }

    /**
     * Searches the stack on the cursor, then every slot of the open menu, then the player's
     * inventory, and takes the first match. The copy carries the requested count, so asking for 16
     * from a slot of 64 shows x16.
     */
    private static ItemStack findOwnedStack(ServerPlayer player, ItemStack requested) {
        ItemStack carried = player.containerMenu.getCarried();
        if (matches(carried, requested)) {
            return carried.copyWithCount(requested.getCount());
        }
        for (Slot slot : player.containerMenu.slots) {
            ItemStack candidate = slot.getItem();
            if (matches(candidate, requested)) {
                return candidate.copyWithCount(requested.getCount());
            }
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack candidate = player.getInventory().getItem(i);
            if (matches(candidate, requested)) {
                return candidate.copyWithCount(requested.getCount());
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Needs the same item with the same components and at least the requested count; a request for
     * 10 against a stack of 8 fails.
     */
    private static boolean matches(ItemStack candidate, ItemStack requested) {
        return !candidate.isEmpty()
                && candidate.getCount() >= requested.getCount()
                && ItemStack.isSameItemSameComponents(candidate, requested);
    }
}
