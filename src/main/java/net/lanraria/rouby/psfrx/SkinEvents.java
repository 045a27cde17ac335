/*
 * Client-only event hooks that feed SkinManager. Before each player render, it copies that
 * player's attached skin data into the manager. On logout, it releases the cached skin textures
 * and forgets every player.
 */
package net.lanraria.rouby.psfrx;

import net.minecraft.client.player.AbstractClientPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

@EventBusSubscriber(modid = "lanraria", value = Dist.CLIENT)
public class SkinEvents {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (event.getEntity() instanceof AbstractClientPlayer player) {
            SkinManager.checkSkin(player);
        }
    }

    @SubscribeEvent
    public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
        SkinManager.clearCache();
    }
}
