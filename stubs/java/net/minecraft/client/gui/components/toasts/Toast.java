// Stand-in for Minecraft's Toast: only what the lanraria mod calls.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible);

    enum Visibility {
        SHOW, HIDE
    }
}
