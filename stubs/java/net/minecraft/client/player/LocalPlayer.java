// Stand-in for Minecraft's LocalPlayer: only what the lanraria mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection = new ClientPacketListener();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /**
     * Minecraft sends the server a close packet; this stub resets the server player's menu
     * directly.
     */
    public void closeContainer() {
        net.minecraft.client.main.Main.localServerPlayer().containerMenu = net.minecraft.client.main.Main.localServerPlayer().inventoryMenu;
        containerMenu = inventoryMenu;
    }

    public void syncFrom(Player server) {
        setPos(server.position().x, server.position().y, server.position().z);
        removeAllEffects();
        for (MobEffectInstance effect : server.getActiveEffects()) {
            forceAddEffect(new MobEffectInstance(effect), null);
        }
    }
}
