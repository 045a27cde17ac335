/*
 * Entity renderer for Lobo Helsing that reports one fixed texture for every instance; everything
 * else comes from the base EntityRenderer.
 */
package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.LoboHelsingEntity;

public class LoboHelsingRenderer extends EntityRenderer<LoboHelsingEntity> {
    /**
     * The texture path is resolved under the lanraria namespace's textures/entity folder.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lobo_helsing.png");

    public LoboHelsingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(LoboHelsingEntity entity) {
        return TEXTURE;
    }
}
