/*
 * Axis-rotated log block with an added boolean has_shard block-state property, so every axis
 * exists in a shard and a no-shard variant.
 */
package net.lanraria.pshir;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class MagnoliaShardLogBlock extends RotatedPillarBlock {
    public static final BooleanProperty HAS_SHARD = BooleanProperty.create("has_shard");

    public MagnoliaShardLogBlock(Properties properties) {
        super(properties);
        // The default state must be set here, after createBlockStateDefinition has added the
        // property; new blocks start without a shard.
        registerDefaultState(defaultBlockState().setValue(HAS_SHARD, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super keeps the axis property; without it the block would lose rotation.
        super.createBlockStateDefinition(builder);
        builder.add(HAS_SHARD);
    }
}
