/*
 * Entity renderer for the ghost that reports one fixed texture for every ghost; everything else
 * comes from the base EntityRenderer.
 */
package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.LanrariaGhostEntity;

public class LanrariaGhostRenderer extends EntityRenderer<LanrariaGhostEntity> {
    /**
     * The texture path is resolved under the lanraria namespace's textures/entity folder.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lanraria_ghost.png");

    public LanrariaGhostRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(LanrariaGhostEntity entity) {
        return TEXTURE;
    }
}
