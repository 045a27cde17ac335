// Stand-in for Minecraft's TextureUtil: only what the lanraria mod calls.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class TextureUtil {
    private TextureUtil() {
    }

    public static int generateTextureId() {
        return GL11.glGenTextures();
    }

    public static void prepareImage(int id, int width, int height) {
        RenderSystem.bindTexture(id);
        // Sets only the max level, whereas Minecraft also sets the LOD parameters.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, 0);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer) null);
    }
}
