// Stand-in for Tempad's TempadUI: only what the lanraria mod calls.
package earth.terrarium.tempad.client;

import earth.terrarium.olympus.client.components.base.renderer.WidgetRenderer;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.ResourceLocation;

public final class TempadUI {
    public static final TempadUI INSTANCE = new TempadUI();

    private final WidgetRenderer<AbstractWidget> scrollbarYRenderer = (graphics, ctx, partialTick) ->
            graphics.fill(ctx.getX(), ctx.getY(), ctx.getX() + ctx.getWidth(), ctx.getY() + ctx.getHeight(), 0xFFEA803E);
    private final WidgetSprites element = sprites("element/normal");
    private final WidgetSprites button = sprites("button");
    private final WidgetSprites steelButton = sprites("steel_button");
    private final ResourceLocation xIcon = sprite("icon/x");

    private TempadUI() {
    }

    private static ResourceLocation sprite(String path) {
        return ResourceLocation.fromNamespaceAndPath("tempad", "textures/gui/sprites/" + path + ".png");
    }

    private static WidgetSprites sprites(String path) {
        return new WidgetSprites(sprite(path), sprite(path + "_disabled"), sprite(path + "_highlighted"), sprite(path + "_disabled"));
    }

    public WidgetRenderer<AbstractWidget> getScrollbarYRenderer() {
        return scrollbarYRenderer;
    }

    public WidgetSprites getElement() {
        return element;
    }

    public WidgetSprites getButton() {
        return button;
    }

    public WidgetSprites getSteelButton() {
        return steelButton;
    }

    public ResourceLocation getXIcon() {
        return xIcon;
    }
}
