package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.jwpoussiqh;

public class yvnpdkzazq extends EntityRenderer<jwpoussiqh> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lobo_helsing.png");

    public yvnpdkzazq(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(jwpoussiqh entity) {
        return TEXTURE;
    }
}
