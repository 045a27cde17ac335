// Stand-in for Minecraft's ToastComponent: only what the lanraria mod calls.
package net.minecraft.client.gui.components.toasts;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    private final Minecraft minecraft;
    private final Map<Toast, long[]> visible = new LinkedHashMap<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addToast(Toast toast) {
        visible.put(toast, new long[1]);
    }

    public void render(GuiGraphics guiGraphics) {
        int slot = 0;
        for (Iterator<Map.Entry<Toast, long[]>> it = visible.entrySet().iterator(); it.hasNext(); slot++) {
            Map.Entry<Toast, long[]> entry = it.next();
            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(minecraft.getWindow().getGuiScaledWidth() - 160, slot * 32, 800);
            Toast.Visibility visibility = entry.getKey().render(guiGraphics, this, entry.getValue()[0]);
            guiGraphics.pose().popPose();
            // Each render call advances a toast's clock by a fixed 50 ms, unlike Minecraft, which
            // passes the real time elapsed since the toast appeared.
            entry.getValue()[0] += 50;
            if (visibility == Toast.Visibility.HIDE) {
                it.remove();
            }
        }
    }
}
