// Stand-in for Minecraft's GuiGraphics: records what is drawn; only what the lanraria mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    /**
     * Nothing is drawn, unlike Minecraft's GuiGraphics: each call only appends a line here.
     */
    private final List<String> records = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public List<String> records() {
        return records;
    }

    public PoseStack pose() {
        return pose;
    }

    private String at(int x, int y) {
        float[] o = pose.offset();
        return Math.round(x + o[0]) + "," + Math.round(y + o[1]);
    }

    public void setColor(float r, float g, float b, float a) {
        RenderSystem.setShaderColor(r, g, b, a);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        records.add("fill " + at(Math.min(x1, x2), Math.min(y1, y2)) + " " + at(Math.max(x1, x2), Math.max(y1, y2))
                + String.format(" #%08X", color));
    }

    /**
     * Unlike blit, this records no tint, though Minecraft applies the shader color to sprites too.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        records.add("sprite " + sprite + " at " + at(x, y) + " " + width + "x" + height);
    }

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        blit(texture, x, y, 0, uOffset, vOffset, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, 0, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, int blitOffset, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        RenderSystem.bindTexture(minecraft.getTextureManager().getTexture(texture).getId());
        float[] c = RenderSystem.getShaderColor();
        String tint = c[0] == 1 && c[1] == 1 && c[2] == 1 && c[3] == 1 ? ""
                : String.format(Locale.ROOT, " tint %.2f,%.2f,%.2f,%.2f", c[0], c[1], c[2], c[3]);
        records.add("blit " + texture + " at " + at(x, y) + " " + width + "x" + height + tint);
    }

    /**
     * The color is not recorded, while Minecraft draws the text in it.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        records.add("text \"" + text + "\" at " + at(x, y));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }

    /**
     * Wraps only at spaces, so a word wider than lineWidth stays on its own line, whereas
     * Minecraft's splitter also breaks inside such a word.
     */
    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && font.width(line + " " + word) > lineWidth) {
                drawString(font, line, x, y, color, false);
                y += font.lineHeight;
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        drawString(font, line, x, y, color, false);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        records.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount() + " at " + at(x, y));
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        records.add("tooltip " + quote(lines) + " at " + at(x, y));
    }

    public static String quote(List<Component> lines) {
        List<String> quoted = new ArrayList<>();
        for (Component line : lines) {
            quoted.add("\"" + line.getString() + "\"");
        }
        return String.join(" | ", quoted);
    }
}
