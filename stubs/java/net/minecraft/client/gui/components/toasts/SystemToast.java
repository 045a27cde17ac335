// Stand-in for Minecraft's SystemToast: only what the lanraria mod calls.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SystemToast implements Toast {
    private final SystemToastId id;
    private final Component title;
    private final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        guiGraphics.blitSprite(ResourceLocation.withDefaultNamespace("toast/system"), 0, 0, 160, 32);
        guiGraphics.drawString(Minecraft.getInstance().font, title, 18, 7, 0xFFFF00, false);
        if (message != null) {
            guiGraphics.drawString(Minecraft.getInstance().font, message, 18, 18, 0xFFFFFF, false);
        }
        // Display time is not scaled by the notification time option, as Minecraft's toast
        // component does.
        return timeSinceLastVisible < id.displayTime ? Visibility.SHOW : Visibility.HIDE;
    }

    public static class SystemToastId {
        final long displayTime;

        public SystemToastId(long displayTime) {
            this.displayTime = displayTime;
        }
    }
}
