// Stand-in for Minecraft's TreeDecorator: only what the lanraria mod calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> type();

    public abstract void place(Context context);

    public static final class Context {
        private final BiConsumer<BlockPos, BlockState> decorationSetter;
        private final RandomSource random;
        private final List<BlockPos> logs;

        /**
         * Unlike Minecraft's, this Context holds no level reader and no leaf or root positions.
         */
        public Context(BiConsumer<BlockPos, BlockState> decorationSetter, RandomSource random, List<BlockPos> logs) {
            this.decorationSetter = decorationSetter;
            this.random = random;
            this.logs = logs;
        }

        public void setBlock(BlockPos pos, BlockState state) {
            decorationSetter.accept(pos, state);
        }

        public RandomSource random() {
            return random;
        }

        public List<BlockPos> logs() {
            return logs;
        }
    }
}
