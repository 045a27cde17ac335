/*
 * Mixin invoker that lets callers run the private removePlayer and updatePlayer methods of
 * ChunkMap's nested TrackedEntity class for one server player.
 */
package net.lanraria.rouby.spaev;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.server.level.ChunkMap$TrackedEntity")
public interface ChunkMapTrackedEntityAccessor {
    @Invoker("removePlayer")
    void lanraria$removePlayer(ServerPlayer player);

    @Invoker("updatePlayer")
    void lanraria$updatePlayer(ServerPlayer player);
}
