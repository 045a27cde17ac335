// Stand-in for Olympus's WidgetRendererContext: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components.base.renderer;

import net.minecraft.client.gui.components.AbstractWidget;

public class WidgetRendererContext<T extends AbstractWidget> {
    private final T widget;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public WidgetRendererContext(T widget, int x, int y, int width, int height) {
        this.widget = widget;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public T getWidget() {
        return widget;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
