// Stand-in for Olympus's Button: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components.buttons;

import earth.terrarium.olympus.client.components.base.renderer.WidgetRenderer;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRendererContext;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private WidgetSprites texture;
    private WidgetRenderer<? super Button> renderer;
    private Runnable callback;

    public Button() {
        super(0, 0, 0, 0, Component.empty());
    }

    public Button withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Button withSize(int size) {
        return withSize(size, size);
    }

    public Button withPosition(int x, int y) {
        setX(x);
        setY(y);
        return this;
    }

    public Button withTexture(WidgetSprites texture) {
        this.texture = texture;
        return this;
    }

    public Button withRenderer(WidgetRenderer<? super Button> renderer) {
        this.renderer = renderer;
        return this;
    }

    public Button withCallback(Runnable callback) {
        this.callback = callback;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (texture != null) {
            graphics.blit(texture.get(active, isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
        }
        if (renderer != null) {
            ((WidgetRenderer<Button>) renderer).render(graphics,
                    new WidgetRendererContext<>(this, getX(), getY(), width, height), partialTick);
        }
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
