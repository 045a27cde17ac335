package net.lanraria.psfrx.lafsu;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.iyywl.hcenyzjcee;

public class ovuvrkxssb extends EntityRenderer<hcenyzjcee> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/entity/lanraria_ghost.png");

    public ovuvrkxssb(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(hcenyzjcee entity) {
        return TEXTURE;
    }
}
