// Stand-in for Minecraft's LayerDefinition: only what the lanraria mod calls.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    private LayerDefinition() {
    }

    /**
     * Ignores all its arguments, unlike Minecraft, which keeps them.
     */
    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition();
    }
}
