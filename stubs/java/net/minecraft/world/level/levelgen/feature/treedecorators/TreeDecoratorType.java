// Stand-in for Minecraft's TreeDecoratorType: only what the lanraria mod calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.MapCodec;

public class TreeDecoratorType<P extends TreeDecorator> {
    /**
     * The codec is dropped, unlike Minecraft, which keeps it.
     */
    public TreeDecoratorType(MapCodec<P> codec) {
    }
}
