// Stand-in for Minecraft's server connection: delivers to the local client or records what a remote player receives.
package net.minecraft.server.network;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Packets are handed straight to the in-process client or printed, never encoded or sent over
     * a network as in Minecraft.
     */
    public void send(Packet<?> packet) {
        if (Main.isLocal(player)) {
            Main.clientPacket(packet);
        } else {
            Main.out("[" + player.getGameProfile().getName() + " <- " + packet.getClass().getSimpleName() + "] " + packet);
        }
    }

    public void chat(Component message) {
        Main.out("[" + player.getGameProfile().getName() + "] " + message.getString().replaceAll("\u00a7.", ""));
    }

    public void openScreen(AbstractContainerMenu menu, Component title) {
        if (Main.isLocal(player)) {
            Main.clientOpenMenu(menu, title);
        } else {
            Main.out("[" + player.getGameProfile().getName() + " <- open_screen] " + title.getString());
        }
    }
}
