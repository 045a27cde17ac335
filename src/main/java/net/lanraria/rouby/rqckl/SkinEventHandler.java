/*
 * Keeps each client's view of custom skins in step with every player's SkinData attachment by
 * reacting to server-side player events. On login it broadcasts the joiner's skin and sends every
 * other online player's skin to the joiner. On respawn it broadcasts again, and when one player
 * starts tracking another it sends the tracked player's skin to the tracker. Both helpers skip
 * players with no stored URL, so players without a custom skin produce no packets.
 */
package net.lanraria.rouby.rqckl;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.rouby.ozmlf.SkinSyncPacket;
import net.lanraria.rouby.wsfqj.ModAttachments;
import net.lanraria.rouby.wsfqj.SkinData;

@EventBusSubscriber(modid = "lanraria")
public class SkinEventHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // 1. Enviar skin do próprio jogador para todos para garantir consistência
            syncPlayerSkinToAll(player);

            // 2. Enviar skins de todos os outros jogadores para o jogador que entrou
            for (ServerPlayer other : player.server.getPlayerList().getPlayers()) {
                // The joiner is skipped because its own skin already went out in the broadcast
                // above.
                if (other != player) {
                    syncPlayerSkinToTarget(other, player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayerSkinToAll(player);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // getEntity is the player doing the tracking and getTarget the entity being tracked;
        // targets that are not players are ignored.
        if (event.getEntity() instanceof ServerPlayer player && event.getTarget() instanceof ServerPlayer target) {
            // Quando o player 'player' começa a rastrear o player 'target', enviamos a skin de 'target' para 'player'
            syncPlayerSkinToTarget(target, player);
        }
    }

    /**
     * Sends nothing when the stored URL is null or empty; otherwise the packet carries the stored
     * model type and transparency flag.
     */
    private static void syncPlayerSkinToAll(ServerPlayer player) {
        SkinData data = player.getData(ModAttachments.SKIN_DATA);
        if (data.getSkinUrl() != null && !data.getSkinUrl().isEmpty()) {
            SkinSyncPacket packet = new SkinSyncPacket(
                    player.getUUID(),
                    data.getSkinUrl(),
                    data.getModelType(),
                    data.isTransparent()
            );
            PacketDistributor.sendToAllPlayers(packet);
        }
    }

    /**
     * Same check and packet as syncPlayerSkinToAll, but delivered only to target. Here source is
     * the player whose skin is sent, not a command source.
     */
    private static void syncPlayerSkinToTarget(ServerPlayer source, ServerPlayer target) {
        SkinData data = source.getData(ModAttachments.SKIN_DATA);
        if (data.getSkinUrl() != null && !data.getSkinUrl().isEmpty()) {
            SkinSyncPacket packet = new SkinSyncPacket(
                    source.getUUID(),
                    data.getSkinUrl(),
                    data.getModelType(),
                    data.isTransparent()
            );
            PacketDistributor.sendToPlayer(target, packet);
        }
    }
}
