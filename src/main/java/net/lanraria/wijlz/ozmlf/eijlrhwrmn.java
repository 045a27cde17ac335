/*
 * Owns the client-side browser screens in two shared static lists: openBrowsers for menu and audio
 * screens, activeOverlays for overlay screens. handleOpenBrowser creates a screen and files it by
 * type, renderOverlays and tickOverlays draw and update the overlays when called, and each close
 * handler empties one list before calling onClose on what it held. removeBrowser drops a screen
 * from both lists.
 */
package net.lanraria.wijlz.ozmlf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.lanraria.psfrx.sehqp.BubbleManager;
import net.lanraria.wijlz.axzky.BrowserScreen;
import net.lanraria.xmzal.RgbaColor;

// Loaded by name from ClientPacketProxy, so the class keeps this name.
@OnlyIn(Dist.CLIENT)
public class eijlrhwrmn {
    private static final List<BrowserScreen> openBrowsers = new ArrayList<>();
    private static final List<BrowserScreen> activeOverlays = new ArrayList<>();

    /**
     * Returns the live list, so callers see and can change the same state the handlers use.
     */
    public static List<BrowserScreen> getActiveOverlays() {
        return activeOverlays;
    }

    public static void handleOpenBrowser(String url, int x1, int y1, int x2, int y2, String type, String volume) {
        BrowserScreen screen = new BrowserScreen(url, x1, y1, x2, y2, type, volume);

        // With the literal first, a null type matches no branch; any unrecognised type builds a
        // screen that is neither shown nor tracked.
        if ("menu".equalsIgnoreCase(type)) {
            openBrowsers.add(screen);
            Minecraft.getInstance().setScreen(screen);
        } else if ("audio".equalsIgnoreCase(type)) {
            Minecraft mc = Minecraft.getInstance();
            Screen currentScreen = mc.screen;
            // Show the screen once so it gets initialised, then restore the previous one
            mc.setScreen(screen);
            mc.setScreen(currentScreen);
            openBrowsers.add(screen);
        } else if ("overlay".equalsIgnoreCase(type)) {
            Minecraft mc = Minecraft.getInstance();
            Screen currentScreen = mc.screen;

            // Same show-then-restore pass as the audio branch, but the screen goes into
            // activeOverlays so the overlay methods draw and tick it.
            mc.setScreen(screen);
            mc.setScreen(currentScreen);

            activeOverlays.add(screen);
        }
    }

    public static void handleCloseOverlay() {
        // Closing a copy after clearing lets onClose change activeOverlays, for instance through
        // removeBrowser, without disturbing this loop.
        List<BrowserScreen> list = new ArrayList<>(activeOverlays);
        activeOverlays.clear();
        for (BrowserScreen screen : list) {
            screen.onClose();
        }
    }

    public static void renderOverlays(net.minecraft.client.gui.GuiGraphics guiGraphics, float partialTick) {
        for (BrowserScreen screen : activeOverlays) {
            // Mouse position -1, -1 lies outside the screen, so the overlay is drawn as if the
            // pointer were not over it.
            screen.render(guiGraphics, -1, -1, partialTick);
        }
    }

    public static void tickOverlays() {
        for (BrowserScreen screen : activeOverlays) {
            screen.checkResize();
            screen.tick();
        }
    }

    public static void removeBrowser(BrowserScreen screen) {
        openBrowsers.remove(screen);
        activeOverlays.remove(screen);
    }

    public static void handleCloseBrowser() {
        Minecraft mc = Minecraft.getInstance();
        List<BrowserScreen> list = new ArrayList<>(openBrowsers);
        openBrowsers.clear();
        for (BrowserScreen screen : list) {
            screen.onClose();
        }
        // The current screen, if it is a browser, is also closed and cleared, which covers one
        // shown but not held in openBrowsers; overlays stay open.
        if (mc.screen instanceof BrowserScreen browserScreen) {
            browserScreen.onClose();
            mc.setScreen(null);
        }
    }

    public static void handleBubble(long startTime, String message, UUID playerUUID, RgbaColor outlineColor, RgbaColor insideColor, RgbaColor textColor, int duration) {
        BubbleManager.addBubble(playerUUID, startTime, message, outlineColor, insideColor, textColor, duration);
    }

}
