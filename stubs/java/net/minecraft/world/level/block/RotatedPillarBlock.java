// Stand-in for Minecraft's RotatedPillarBlock: only what the lanraria mod calls.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    /**
     * No axis property, unlike Minecraft's.
     */
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
