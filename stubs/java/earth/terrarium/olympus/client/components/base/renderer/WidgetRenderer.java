// Stand-in for Olympus's WidgetRenderer: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components.base.renderer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

@FunctionalInterface
public interface WidgetRenderer<T extends AbstractWidget> {
    void render(GuiGraphics graphics, WidgetRendererContext<T> context, float partialTick);
}
