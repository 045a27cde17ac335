// Stand-in for Minecraft's BlockEntityType: only what the lanraria mod calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<HangingSignBlockEntity> HANGING_SIGN = Builder.of(HangingSignBlockEntity::new).build(null);

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        /**
         * This stub drops the factory and valid blocks, unlike Minecraft, whose type keeps both to
         * create entities and check block states.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>();
        }

        public BlockEntityType<T> build(Type<?> dataType) {
            return new BlockEntityType<>();
        }
    }
}
