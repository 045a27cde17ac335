// Stand-in for NeoForge's ClientPlayerNetworkEvent: only what the lanraria mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        /**
         * The player is dropped, unlike NeoForge, which keeps it.
         */
        public LoggingOut(LocalPlayer player) {
        }
    }
}
