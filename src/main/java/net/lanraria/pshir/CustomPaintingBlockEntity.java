/*
 * Block entity holding one image URL string, which is empty until setImageUrl stores a value
 * unchecked. Its block entity type comes from the CUSTOM_PAINTING_BE registry supplier when it is
 * constructed.
 */
package net.lanraria.pshir;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.lanraria.bnwkb.ModBlockEntities;

public class CustomPaintingBlockEntity extends BlockEntity {
    private String imageUrl = "";

    public CustomPaintingBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CUSTOM_PAINTING_BE.get(), pos, state);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
