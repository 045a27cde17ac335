/*
 * Block entity renderer for custom paintings; each render call asks the shared ImageTextureCache
 * for the texture at the painting's image url.
 */
package net.lanraria.psfrx.lafsu;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.lanraria.psfrx.ImageTextureCache;
import net.lanraria.pshir.CustomPaintingBlockEntity;

public class CustomPaintingRenderer implements BlockEntityRenderer<CustomPaintingBlockEntity> {

    /**
     * The context is accepted to match the provider's constructor shape and is not kept.
     */
    public CustomPaintingRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CustomPaintingBlockEntity painting, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Asking every frame queues the download once; the image shows when the cache has it.
        ImageTextureCache.getInstance().getTexture(painting.getImageUrl());
    }
}
