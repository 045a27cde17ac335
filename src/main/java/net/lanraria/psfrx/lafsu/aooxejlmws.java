package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.xhtnqxfxiz;

public class aooxejlmws extends EntityRenderer<xhtnqxfxiz> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/max.png");

    public aooxejlmws(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(xhtnqxfxiz entity) {
        return TEXTURE;
    }
}
