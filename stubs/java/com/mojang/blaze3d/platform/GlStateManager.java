// Stand-in for Minecraft's GlStateManager: only what the lanraria mod calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL11;

public final class GlStateManager {
    private GlStateManager() {
    }

    public enum SourceFactor {
        /**
         * Only three of the factors that Minecraft's SourceFactor defines are present here.
         */
        ZERO(GL11.GL_ZERO), ONE(GL11.GL_ONE), SRC_ALPHA(GL11.GL_SRC_ALPHA);

        public final int value;

        SourceFactor(int value) {
            this.value = value;
        }
    }

    public enum DestFactor {
        ZERO(GL11.GL_ZERO), ONE_MINUS_SRC_COLOR(GL11.GL_ONE_MINUS_SRC_COLOR), ONE_MINUS_SRC_ALPHA(GL11.GL_ONE_MINUS_SRC_ALPHA);

        public final int value;

        DestFactor(int value) {
            this.value = value;
        }
    }
}
