/*
 * Mixin accessor exposing ChunkMap's private int-keyed entityMap field as an Int2ObjectMap with an
 * unspecified value type.
 */
package net.lanraria.rouby.spaev;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.server.level.ChunkMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkMap.class)
public interface ChunkMapAccessor {
    @Accessor("entityMap")
    Int2ObjectMap<?> lanraria$getEntityMap();
}
