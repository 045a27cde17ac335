// Stand-in for Olympus's LayoutWidget: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components.compound;

import com.teamresourceful.resourcefullib.common.utils.TriState;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRenderer;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRendererContext;
import earth.terrarium.olympus.client.ui.ClearableGridLayout;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class LayoutWidget<T extends ClearableGridLayout> extends AbstractWidget {
    private static final int SCROLLBAR_WIDTH = 2;

    private final T layout;
    private boolean fillWidth;
    private TriState scrollableY;
    private WidgetRenderer<AbstractWidget> scrollbarYRenderer;
    private ResourceLocation texture;
    private int overscrollY;
    private int margin;
    private int scrollY;

    public LayoutWidget(T layout) {
        super(0, 0, 0, 0, Component.empty());
        this.layout = layout;
    }

    public LayoutWidget<T> withPosition(int x, int y) {
        setX(x);
        setY(y);
        scrollTo(scrollY);
        return this;
    }

    public LayoutWidget<T> withSize(int width, int height) {
        this.width = width;
        this.height = height;
        scrollTo(scrollY);
        return this;
    }

    public LayoutWidget<T> withContentFillWidth() {
        fillWidth = true;
        return this;
    }

    // UNDEFINED: scroll only when the contents are taller than the widget.
    public LayoutWidget<T> withScrollableY(TriState scrollableY) {
        this.scrollableY = scrollableY;
        return this;
    }

    public LayoutWidget<T> withScrollbarYRenderer(WidgetRenderer<AbstractWidget> renderer) {
        this.scrollbarYRenderer = renderer;
        return this;
    }

    public LayoutWidget<T> withTexture(ResourceLocation texture) {
        this.texture = texture;
        return this;
    }

    public LayoutWidget<T> withOverscrollY(int overscrollY) {
        this.overscrollY = overscrollY;
        return this;
    }

    public LayoutWidget<T> withContentMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public LayoutWidget<T> withContents(Consumer<T> contents) {
        place();
        contents.accept(layout);
        scrollTo(scrollY);
        return this;
    }

    private int viewHeight() {
        return height - 2 * margin;
    }

    private int maxScroll() {
        return Math.max(0, layout.getHeight() + overscrollY - viewHeight());
    }

    private boolean scrolling() {
        return scrollableY == TriState.UNDEFINED && maxScroll() > 0;
    }

    private void place() {
        layout.setFillWidth(fillWidth ? width - 2 * margin - (scrolling() ? SCROLLBAR_WIDTH + 1 : 0) : 0);
        layout.setPosition(getX() + margin, getY() + margin - scrollY);
    }

    private void scrollTo(int scroll) {
        scrollY = Math.max(0, Math.min(scroll, scrolling() ? maxScroll() : 0));
        place();
        layout.arrangeElements();
    }

    private boolean inView(AbstractWidget child) {
        return child.getY() >= getY() + margin && child.getY() + child.getHeight() <= getY() + height - margin;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (texture != null) {
            graphics.blit(texture, getX(), getY(), 0, 0, width, height, width, height);
        }
        for (AbstractWidget child : layout.children()) {
            if (inView(child)) {
                child.render(graphics, mouseX, mouseY, partialTick);
            }
        }
        if (scrolling() && scrollbarYRenderer != null) {
            int thumb = Math.max(8, viewHeight() * viewHeight() / (viewHeight() + maxScroll()));
            int thumbY = getY() + margin + (viewHeight() - thumb) * scrollY / maxScroll();
            scrollbarYRenderer.render(graphics, new WidgetRendererContext<>(this,
                    getX() + width - margin - SCROLLBAR_WIDTH, thumbY, SCROLLBAR_WIDTH, thumb), partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || !visible || mouseX < getX() || mouseY < getY() || mouseX >= getX() + width || mouseY >= getY() + height) {
            return false;
        }
        if (scrolling() && mouseX >= getX() + width - margin - SCROLLBAR_WIDTH) {
            scrollTo((int) Math.round((mouseY - getY() - margin) * maxScroll() / viewHeight()));
            return true;
        }
        for (AbstractWidget child : layout.children()) {
            if (inView(child) && child.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
