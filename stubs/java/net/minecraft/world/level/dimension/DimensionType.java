// Stand-in for Minecraft's DimensionType: only what the lanraria mod calls.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight) {
}
