// Stand-in for Minecraft's Window: only what the lanraria mod calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public final class Window {
    private final long window;

    public Window() {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start (no display? run under xvfb-run -a)");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(854, 480, "Minecraft* 1.21.1", 0L, 0L);
        if (window == 0L) {
            throw new IllegalStateException("GLFW could not create the window");
        }
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    public long getWindow() {
        return window;
    }

    /**
     * Fixed at 2.0, with the scaled sizes fixed at 427x240. Minecraft computes these from the
     * framebuffer size and the scale option.
     */
    public double getGuiScale() {
        return 2.0;
    }

    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
