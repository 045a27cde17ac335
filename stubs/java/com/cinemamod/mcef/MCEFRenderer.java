// Stand-in for MCEF's MCEFRenderer: only what the lanraria mod calls.
package com.cinemamod.mcef;

import org.lwjgl.opengl.GL11;

public class MCEFRenderer {
    private int textureId;

    public int getTextureID() {
        if (textureId == 0) textureId = GL11.glGenTextures();
        return textureId;
    }
}
