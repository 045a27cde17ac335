/*
 * Entity renderer for Max that reports one fixed texture for every instance; everything else comes
 * from the base EntityRenderer.
 */
package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.MaxEntity;

public class MaxRenderer extends EntityRenderer<MaxEntity> {
    /**
     * Fixed path under the lanraria namespace, the same for every Max.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/max.png");

    public MaxRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(MaxEntity entity) {
        return TEXTURE;
    }
}
