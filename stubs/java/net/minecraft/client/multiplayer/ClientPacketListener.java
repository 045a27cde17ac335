// Stand-in for Minecraft's ClientPacketListener: commands typed by the local player run on the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.main.Main;

public class ClientPacketListener {
    public void sendCommand(String command) {
        Main.server().getCommands().performPrefixedCommand(Main.localServerPlayer().createCommandSourceStack(), command);
    }
}
