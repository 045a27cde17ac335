/*
 * Declares the T key mapping that ItemPingHandler checks, active only in GUI contexts under the
 * mod's key category.
 */
package net.lanraria.psfrx;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class ModKeyMappings {

    public static final KeyMapping PING_ITEM = new KeyMapping(
            "key.lanraria.ping_item",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_T,
            "key.categories.lanraria"
    );
}
