/*
 * Registers the magnolia shard tree decorator type. The type ties MagnoliaShardDecorator's codec
 * to a registry id, so worldgen data can name the decorator and have it decoded.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.nqxhz.kemmq.MagnoliaShardDecorator;

public class ModTreeDecoratorTypes {
    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATOR_TYPES =
            DeferredRegister.create(Registries.TREE_DECORATOR_TYPE, "lanraria");

    /**
     * The type carries only the codec; decorator instances come from decoding with that codec.
     */
    public static final DeferredHolder<TreeDecoratorType<?>, TreeDecoratorType<MagnoliaShardDecorator>> MAGNOLIA_SHARD =
            TREE_DECORATOR_TYPES.register("magnolia_shard", () -> new TreeDecoratorType<>(MagnoliaShardDecorator.CODEC));

    public static void register(IEventBus eventBus) {
        TREE_DECORATOR_TYPES.register(eventBus);
    }
}
