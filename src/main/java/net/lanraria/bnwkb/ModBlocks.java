/*
 * Registers three plain cloud blocks and the magnolia shard log block in one deferred register
 * that Lanraria binds to the mod bus.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.pshir.MagnoliaShardLogBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "lanraria");

    /**
     * The cloud blocks differ only by registry name; each gets default block properties through
     * cloud().
     */
    public static final DeferredHolder<Block, Block> WHITE_CLOUD = cloud("white_cloud");
    public static final DeferredHolder<Block, Block> GRAY_CLOUD = cloud("gray_cloud");
    public static final DeferredHolder<Block, Block> DARK_CLOUD = cloud("dark_cloud");
    /**
     * The log uses its own block class, also with default properties.
     */
    public static final DeferredHolder<Block, MagnoliaShardLogBlock> MAGNOLIA_SHARD_LOG = BLOCKS.register("magnolia_shard_log",
            () -> new MagnoliaShardLogBlock(BlockBehaviour.Properties.of()));

    /**
     * Wraps construction in a supplier so each Block is built during the registry event, not when
     * this class loads.
     */
    private static DeferredHolder<Block, Block> cloud(String name) {
        return BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.of()));
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
