// Stand-in for Minecraft's AbstractTexture: only what the lanraria mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;
import java.io.IOException;
import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
    protected int id = -1;

    public int getId() {
        if (id == -1) {
            id = TextureUtil.generateTextureId();
        }
        return id;
    }

    public abstract void load(ResourceManager resourceManager) throws IOException;

    @Override
    public void close() {
        if (id != -1) {
            org.lwjgl.opengl.GL11.glDeleteTextures(id);
            id = -1;
        }
    }
}
