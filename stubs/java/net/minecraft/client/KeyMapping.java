// Stand-in for Minecraft's KeyMapping (with NeoForge's constructor): only what the lanraria mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int keyCode;

    /**
     * Description, conflict context and category are ignored here, but Minecraft's KeyMapping
     * stores them.
     */
    public KeyMapping(String description, IKeyConflictContext keyConflictContext, InputConstants.Type inputType, int keyCode, String category) {
        this.type = inputType;
        this.keyCode = keyCode;
    }

    public boolean matches(int keysym, int scancode) {
        return keysym == -1 ? type == InputConstants.Type.SCANCODE && keyCode == scancode
                : type == InputConstants.Type.KEYSYM && keyCode == keysym;
    }
}
