// Stand-in for Olympus's WidgetRenderers: only what the lanraria mod calls.
package earth.terrarium.olympus.client.components.renderers;

import com.teamresourceful.resourcefullib.common.color.Color;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRenderer;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRendererContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class WidgetRenderers {
    private WidgetRenderers() {
    }

    public static Text text(Component text) {
        return new Text(text);
    }

    public static Icon icon(ResourceLocation icon) {
        return new Icon(icon);
    }

    public static final class Text implements WidgetRenderer<AbstractWidget> {
        private final Component text;
        private Color color = Color.DEFAULT;
        private boolean leftAligned;
        private int top;
        private int right;
        private int bottom;
        private int left;

        private Text(Component text) {
            this.text = text;
        }

        public Text withColor(Color color) {
            this.color = color;
            return this;
        }

        public Text withLeftAlignment() {
            this.leftAligned = true;
            return this;
        }

        public Text withPadding(int top, int right, int bottom, int left) {
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
            return this;
        }

        @Override
        public void render(GuiGraphics graphics, WidgetRendererContext<AbstractWidget> ctx, float partialTick) {
            Font font = Minecraft.getInstance().font;
            int innerWidth = ctx.getWidth() - left - right;
            int x = ctx.getX() + left + (leftAligned ? 0 : (innerWidth - font.width(text.getString())) / 2);
            int y = ctx.getY() + top + (ctx.getHeight() - top - bottom - font.lineHeight + 1) / 2;
            graphics.drawString(font, text, x, y, color.getValue(), false);
        }
    }

    public static final class Icon implements WidgetRenderer<AbstractWidget> {
        private final ResourceLocation icon;
        private Color color = Color.DEFAULT;
        private int width = -1;
        private int height = -1;

        private Icon(ResourceLocation icon) {
            this.icon = icon;
        }

        public Icon withColor(Color color) {
            this.color = color;
            return this;
        }

        public Icon withCentered(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @Override
        public void render(GuiGraphics graphics, WidgetRendererContext<AbstractWidget> ctx, float partialTick) {
            int w = width < 0 ? ctx.getWidth() : width;
            int h = height < 0 ? ctx.getHeight() : height;
            int argb = color.getValue();
            float alpha = (argb >>> 24) == 0 ? 1 : (argb >>> 24) / 255f;
            graphics.setColor((argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f, alpha);
            graphics.blit(icon, ctx.getX() + (ctx.getWidth() - w) / 2, ctx.getY() + (ctx.getHeight() - h) / 2, 0, 0, w, h, w, h);
            graphics.setColor(1, 1, 1, 1);
        }
    }
}
