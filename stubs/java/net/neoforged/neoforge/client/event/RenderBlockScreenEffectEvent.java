// Stand-in for NeoForge's RenderBlockScreenEffectEvent: only what the lanraria mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The current screen argument is dropped here. NeoForge keeps it for getCurrentScreen and lets a
 * listener replace the new screen.
 */
public class RenderBlockScreenEffectEvent extends Event implements ICancellableEvent {
    private final Player player;

    public RenderBlockScreenEffectEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
