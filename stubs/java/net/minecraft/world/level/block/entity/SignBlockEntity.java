// Stand-in for Minecraft's SignBlockEntity: only what the lanraria mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    public SignBlockEntity(BlockEntityType<? extends SignBlockEntity> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }
}
