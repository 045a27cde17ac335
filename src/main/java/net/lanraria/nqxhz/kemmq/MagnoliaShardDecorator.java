/*
 * Tree decorator that turns one randomly chosen log of a generated tree into a magnolia shard log
 * with its shard present. It has no settings, so the unit codec and the shared INSTANCE stand for
 * every use.
 */
package net.lanraria.nqxhz.kemmq;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.lanraria.bnwkb.ModBlocks;
import net.lanraria.bnwkb.ModTreeDecoratorTypes;
import net.lanraria.pshir.MagnoliaShardLogBlock;

public class MagnoliaShardDecorator extends TreeDecorator {

    /**
     * Decoding reads no fields and just builds a new decorator.
     */
    public static final MapCodec<MagnoliaShardDecorator> CODEC = MapCodec.unit(MagnoliaShardDecorator::new);
    public static final MagnoliaShardDecorator INSTANCE = new MagnoliaShardDecorator();

    @Override
    protected TreeDecoratorType<?> type() {
        return ModTreeDecoratorTypes.MAGNOLIA_SHARD.get();
    }

    @Override
    public void place(Context context) {
        RandomSource random = context.random();
        List<BlockPos> logs = context.logs();

        // nextInt with a bound of 0 would throw, so a tree with no logs is left as it is.
        if (logs.isEmpty()) {
            return;
        }

        BlockPos logPos = logs.get(random.nextInt(logs.size()));
        // Built from the block's default state, so any property other than HAS_SHARD takes its
        // default value rather than the replaced log's.
        BlockState logState = ModBlocks.MAGNOLIA_SHARD_LOG.get().defaultBlockState().setValue(MagnoliaShardLogBlock.HAS_SHARD, true);

        context.setBlock(logPos, logState);
    }
}
