// Stand-in for Minecraft's InputConstants: only what the lanraria mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    private InputConstants() {
    }

    /**
     * Ignores the window and reads HELD_KEYS, unlike Minecraft, which asks GLFW.
     */
    public static boolean isKeyDown(long window, int key) {
        return HELD_KEYS.contains(key);
    }

    public enum Type {
        KEYSYM, SCANCODE
    }
}
