/*
 * Shows a web page from MCEF in a rectangle of the game window, given as percentages. It forwards
 * mouse input inside that rectangle and limits media volume. init creates the browser once and
 * registers a texture that reads the browser's texture id. checkResize turns the percentages into
 * GUI pixels and resizes the browser in physical pixels. render draws the texture, and onClose
 * frees the browser and texture and removes the screen from eijlrhwrmn.
 */
package net.lanraria.wijlz.axzky;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.lanraria.wijlz.ozmlf.eijlrhwrmn;

public class BrowserScreen extends Screen {
    /**
     * Counter shared by all instances, so each screen registers its texture under its own
     * location: browser/0, browser/1 and so on.
     */
    private static int nextId = 0;
    private final String url;
    private final int x1;
    private final int y1;
    private final int x2;
    private final int y2;
    private final String type;
    private final double volume;
    private final ResourceLocation textureLocation;
    private MCEFBrowser browser;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int lastWidth = -1;
    private int lastHeight = -1;
    private double scale = 1.0D;
    private int ticks;

    public BrowserScreen(String url, int x1, int y1, int x2, int y2, String type, String volume) {
        super(Component.empty());
        this.url = url;
        // Corners are sorted so x1,y1 is the top-left even if the corners were given in reverse.
        this.x1 = Math.min(x1, x2);
        this.y1 = Math.min(y1, y2);
        this.x2 = Math.max(x1, x2);
        this.y2 = Math.max(y1, y2);
        this.type = type;
        this.volume = parseVolume(volume);
        this.textureLocation = ResourceLocation.fromNamespaceAndPath("lanraria", "browser/" + nextId++);
    }

    private static double parseVolume(String volume) {
        try {
            double value = Double.parseDouble(volume.trim().replace("%", ""));
            // Values above 1 count as percents: "50%" gives 0.5, "0.3" stays 0.3 and "150" clamps
            // to 1.0, but "1.5" becomes 0.015. Unparsable or null input falls back to 1.0.
            return Math.max(0.0D, Math.min(1.0D, value > 1.0D ? value / 100.0D : value));
        } catch (RuntimeException e) {
            return 1.0D;
        }
    }

    @Override
    protected void init() {
        if (browser == null && MCEF.isInitialized()) {
            browser = MCEF.createBrowser(url, !"menu".equalsIgnoreCase(type));
            Minecraft.getInstance().getTextureManager().register(textureLocation, new AbstractTexture() {
                @Override
                public void load(ResourceManager resourceManager) {
                }

                @Override
                public int getId() {
                    return browser.getRenderer().getTextureID();
                }
            });
            // Resetting lastWidth makes the following checkResize size the new browser even when
            // the window has not changed.
            lastWidth = -1;
            applyVolume();
        }
        checkResize();
    }

    public void checkResize() {
        Window window = Minecraft.getInstance().getWindow();
        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        if (width == lastWidth && height == lastHeight && window.getGuiScale() == scale) return;
        lastWidth = width;
        lastHeight = height;
        scale = window.getGuiScale();
        // Integer percentages of the scaled size: with width 480 and x1 10, left is 48.
        left = width * x1 / 100;
        top = height * y1 / 100;
        right = width * x2 / 100;
        bottom = height * y2 / 100;
        if (browser != null) {
            // The browser works in physical pixels, so the GUI size is multiplied by the scale and
            // kept at least 1.
            browser.resize(Math.max(1, (int) ((right - left) * scale)), Math.max(1, (int) ((bottom - top) * scale)));
        }
    }

    @Override
    public void tick() {
        // Volume is applied again every 20 ticks, so media the page adds later is also limited.
        if (++ticks % 20 == 0) applyVolume();
    }

    private void applyVolume() {
        // At volume 1.0 no script runs, and the page keeps its own levels.
        if (browser != null && volume < 1.0D) {
            browser.executeJavaScript("document.querySelectorAll('audio,video').forEach(m => m.volume = " + volume + ");", browser.getURL(), 0);
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= left && mouseX < right && mouseY >= top && mouseY < bottom;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (browser == null || !isMouseOver(mouseX, mouseY)) return false;
        browser.sendMousePress(browserX(mouseX), browserY(mouseY), button);
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (browser == null || !isMouseOver(mouseX, mouseY)) return false;
        browser.sendMouseRelease(browserX(mouseX), browserY(mouseY), button);
        return true;
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        if (browser != null && isMouseOver(mouseX, mouseY)) {
            browser.sendMouseMove(browserX(mouseX), browserY(mouseY));
        }
    }

    private int browserX(double mouseX) {
        // Positions are taken relative to the rectangle and scaled to physical pixels, matching
        // the size set in checkResize.
        return (int) ((mouseX - left) * scale);
    }

    private int browserY(double mouseY) {
        return (int) ((mouseY - top) * scale);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A texture id of 0 means no frame yet, so a black box fills the area instead.
        if (browser == null || browser.getRenderer().getTextureID() == 0) {
            guiGraphics.fill(left, top, right, bottom, 0xFF000000);
            return;
        }
        RenderSystem.enableBlend();
        guiGraphics.blit(textureLocation, left, top, 0, 0, right - left, bottom - top, right - left, bottom - top);
        RenderSystem.disableBlend();
    }

    @Override
    public void onClose() {
        if (browser != null) {
            browser.close();
            browser = null;
            Minecraft.getInstance().getTextureManager().release(textureLocation);
        }
        eijlrhwrmn.removeBrowser(this);
        // The superclass close runs only when this is the displayed screen, so closing a hidden
        // browser leaves the current screen open.
        if (Minecraft.getInstance().screen == this) {
            super.onClose();
        }
    }
}
