// Stand-in for Minecraft's ClientLevel: the client's copy of the level the local player is in.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void syncTime(long gameTime, long dayTime) {
        this.gameTime = gameTime;
        this.dayTime = dayTime;
    }

    public void removePlayer(UUID uuid) {
        entities.removeIf(e -> e.getUUID().equals(uuid));
    }
}
