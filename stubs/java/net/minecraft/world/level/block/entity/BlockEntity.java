// Stand-in for Minecraft's BlockEntity: only what the lanraria mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    /**
     * Arguments are dropped, unlike Minecraft, which stores them.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
    }
}
