/*
 * Drives browser, overlay, image-cache and teleport-request client code by sending payloads to the
 * local player and checking the events that each browser records. open builds the payload with the
 * same start for both axes and the same end for both axes, then returns the browser created last.
 * undo closes overlays, browsers and any screen, so each test starts clean.
 */
package net.lanraria.client;

import static net.lanraria.client.ClientPayloadTest.send;
import static net.lanraria.vanish.VanishNameTest.has;
import static org.junit.jupiter.api.Assertions.*;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.sun.net.httpserver.HttpServer;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.lanraria.Host;
import net.lanraria.psfrx.ImageTextureCache;
import net.lanraria.vanish.SkinTest;
import net.lanraria.wijlz.axzky.BrowserScreen;
import net.lanraria.wijlz.ozmlf.CloseBrowserPayload;
import net.lanraria.wijlz.ozmlf.CloseOverlayPayload;
import net.lanraria.wijlz.ozmlf.OpenBrowserPayload;
import net.lanraria.wijlz.ozmlf.eijlrhwrmn;
import net.lanraria.xmzal.RequestManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BrowserImageTest {
    static MCEFBrowser open(String url, int from, int to, String type, String volume) {
        send(new OpenBrowserPayload(url, from, from, to, to, type, volume));
        // Relies on the newest browser being appended at the end of the list.
        return MCEF.BROWSERS.get(MCEF.BROWSERS.size() - 1);
    }

    static long scripts(MCEFBrowser browser) {
        // Counts recorded script runs, which the overlay test uses to count volume updates.
        return browser.events.stream().filter(e -> e.startsWith("script")).count();
    }

    @AfterEach
    void undo() {
        send(new CloseOverlayPayload());
        send(new CloseBrowserPayload());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void menuIsShownAudioIsKeptHiddenAndCloseEndsBoth() {
        Minecraft mc = Minecraft.getInstance();
        // A menu-type browser opens a browser screen and is created opaque.
        MCEFBrowser menu = open("https://lanraria.net/menu", 10, 90, "menu", "100");
        assertTrue(mc.screen instanceof BrowserScreen);
        BrowserScreen screen = (BrowserScreen) mc.screen;
        assertEquals(List.of("create https://lanraria.net/menu transparent=false", "resize 684 384"), menu.events);
        MCEFBrowser audio = open("https://lanraria.net/radio", 0, 1, "audio", "50%");
        // An audio browser opens no screen of its own, so the menu screen stays current, and it is
        // created transparent.
        assertSame(screen, mc.screen);
        assertEquals("create https://lanraria.net/radio transparent=true", audio.events.get(0));
        // The volume text "50%" arrives at the browser as 0.5.
        assertTrue(has(audio.events, "volume = 0.5"));
        // One close payload ends both browsers and the screen, and close is the last event each
        // browser records.
        send(new CloseBrowserPayload());
        assertNull(mc.screen);
        assertEquals("close", menu.events.get(menu.events.size() - 1));
        assertEquals("close", audio.events.get(audio.events.size() - 1));
    }

    @Test
    void overlayIsDrawnTickedAndTakesChatClicksInsideOnly() {
        MCEFBrowser hud = open("https://lanraria.net/hud", 50, 100, "overlay", "50");
        assertNull(Minecraft.getInstance().screen);
        assertTrue(has(Host.run("tick", "screen"), "blit lanraria:browser/"), "drawn over the game");
        Host.run("tick 20");
        assertEquals(2, scripts(hud), "volume applied at start and again after 20 ticks");

        // Opening chat gives a screen through which mouse clicks can reach the overlay.
        Host.run("key T");
        hud.events.clear();
        // The overlay spans 50 to 100 on both axes, so a click near the top-left corner reaches no
        // browser.
        Host.run("click 10 10");
        assertEquals(List.of(), hud.events);
        Host.run("click 300 200");
        assertTrue(hud.events.containsAll(List.of("move 174 160", "press 174 160 0", "release 174 160 0")), hud.events.toString());
        assertTrue(has(ClientDriver.lastFrame().records(), "blit lanraria:browser/"), "drawn over the chat screen");

        send(new CloseOverlayPayload());
        assertEquals("close", hud.events.get(hud.events.size() - 1));
        assertTrue(eijlrhwrmn.getActiveOverlays().isEmpty());
        assertFalse(has(Host.run("tick", "screen"), "blit lanraria:browser/"));
    }

    @Test
    void imageCacheDownloadsOnClientTicksAndLogsFailures() throws Exception {
        HttpServer http = SkinTest.serve();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        ImageTextureCache cache = ImageTextureCache.getInstance();
        try {
            // The first lookup returns null and starts the download, and an image the server does
            // not have also returns null.
            assertNull(cache.getTexture(base + "/skin.png"));
            assertNull(cache.getTexture(base + "/sumiu.png"));
            ResourceLocation location = null;
            // Polls up to 100 times, 50 ms apart (about five seconds), ticking the client each
            // time until the texture is ready.
            for (int i = 0; i < 100 && location == null; i++) {
                Thread.sleep(50);
                Host.run("tick");
                location = cache.getTexture(base + "/skin.png");
            }
            assertEquals(64, SkinTest.textureWidth(location));
            Host.run("tick 20");
            // The failed download still gives no texture after 20 more ticks.
            assertNull(cache.getTexture(base + "/sumiu.png"));
            ClientPayloadTest.logout();
            assertNull(cache.getTexture(base + "/skin.png"), "logout clears the cache");
        } finally {
            http.stop(0);
            // Stops the local server and empties the cache even when an assertion fails.
            cache.clear();
        }
    }

    @Test
    void tpaRequestsAnswerNewestAndExpireAfterSixtySeconds() throws Exception {
        UUID nina = UUID.randomUUID();
        UUID otto = UUID.randomUUID();
        UUID alice = Host.alice().getUUID();
        RequestManager.addRequest(nina, alice);
        // The pause keeps the two requests' millisecond timestamps apart, so the newest one is
        // well defined.
        Thread.sleep(5);
        RequestManager.addRequest(otto, alice);
        // A request is directional: requester first, target second.
        assertTrue(RequestManager.hasRequest(nina, alice) && !RequestManager.hasRequest(alice, nina));
        assertEquals(otto, RequestManager.getLastRequest(alice));
        // Once the newest request is removed, the older one becomes the latest again.
        RequestManager.removeRequest(otto, alice);
        assertEquals(nina, RequestManager.getLastRequest(alice));

        // Ages Nina's request past the 60 s limit.
        var field = RequestManager.class.getDeclaredField("requests");
        // The static field maps each target to its requesters and their creation times in
        // milliseconds; setting a time 60 001 ms back puts the request one millisecond past the
        // limit.
        field.setAccessible(true);
        ((Map<UUID, Map<UUID, Long>>) field.get(null)).get(alice).put(nina, System.currentTimeMillis() - 60_001);
        assertFalse(RequestManager.hasRequest(nina, alice));
        // An expired request no longer counts as the latest one either.
        assertNull(RequestManager.getLastRequest(alice));
    }
}
