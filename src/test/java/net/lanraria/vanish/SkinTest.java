/*
 * Drives the /setskin command end to end against two local HTTP servers: a SkinMirrorServer that
 * the skin API endpoint setting points at, and a small server that hands out a blank 64x64 PNG or
 * a bare JSON reply. Tests run commands through Host and search the shared Main.log for chat lines
 * and sync_skin packets, ticking the host while they wait. The servers and the endpoint setting
 * are static state, set up in start() and restored in stop().
 */
package net.lanraria.vanish;

import static net.lanraria.vanish.VanishNameTest.has;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.UUID;
import javax.imageio.ImageIO;

import net.lanraria.Host;
import net.lanraria.rouby.psfrx.SkinManager;
import net.lanraria.rouby.rqckl.SkinConfig;
import net.lanraria.rouby.wsfqj.ModAttachments;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import skinmirror.SkinMirrorServer;

public class SkinTest {
    static SkinMirrorServer mirror;
    static HttpServer http;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        mirror = SkinMirrorServer.start(0);
        SkinConfig.SKIN_API_ENDPOINT.set(mirror.endpoint());
        http = serve();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Serves a 64x64 PNG at /skin.png, a 200 JSON answer without a URL at /nourl, 404 elsewhere. */
    public static HttpServer serve() throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // Port 0 asks the OS for a free port, and a backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            boolean skin = ex.getRequestURI().getPath().equals("/skin.png");
            // The PNG is encoded once and reused. Every other path, the 404 ones included, gets
            // the same JSON body.
            byte[] body = skin ? png.toByteArray() : "{\"status\":\"ok\"}".getBytes();
            ex.sendResponseHeaders(skin || ex.getRequestURI().getPath().equals("/nourl") ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        return http;
    }

    @AfterAll
    static void stop() {
        SkinConfig.SKIN_API_ENDPOINT.set(SkinConfig.SKIN_API_ENDPOINT.getDefault());
        // Clears Alice's stored skin so the one set by these tests is not left behind.
        Host.alice().getData(ModAttachments.SKIN_DATA).setSkin("");
        mirror.stop();
        http.stop(0);
    }

    /** Runs the line, then ticks the host until a printed line contains the part (10 s at most). */
    static List<String> await(String line, String part) throws InterruptedException {
        // Only lines printed after this mark are searched, so output from earlier steps can't end
        // the wait.
        int from = Main.log().size();
        Host.run(line);
        for (int i = 0; i < 200 && !has(Main.log().subList(from, Main.log().size()), part); i++) {
            Thread.sleep(50);
            Host.run("tick");
        }
        // Copied because subList is a view of the log, which keeps growing. On timeout the lines
        // are returned anyway and the caller's assertion fails.
        return List.copyOf(Main.log().subList(from, Main.log().size()));
    }

    /**
     * Ticks and polls up to 100 times, 50 ms apart, reading the level-0 width of the GL texture
     * for the location. It stops at 64, the served PNG's width, and otherwise returns the last
     * width read, for example 0 after 5 s.
     */
    public static int textureWidth(ResourceLocation location) throws InterruptedException {
        int width = 0;
        for (int i = 0; i < 100 && width != 64; i++) {
            Thread.sleep(50);
            Host.run("tick");
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, Minecraft.getInstance().getTextureManager().getTexture(location).getId());
            width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        }
        return width;
    }

    @Test
    void setskinMirrorsStoresAndSendsTheSkin() throws Exception {
        ServerPlayer sven = Host.player("Sven");
        UUID alice = Host.alice().getUUID();
        List<String> out = await("/setskin slim \"" + base + "/skin.png\"", "alterada com sucesso");
        assertTrue(has(out, "[Alice] [SMK] Processando skin no provedor configurado... Aguarde."));
        assertTrue(has(out, "[Alice] [SMK] Skin de Alice alterada com sucesso!"), out.toString());
        String url = Host.alice().getData(ModAttachments.SKIN_DATA).getSkinUrl();
        assertTrue(url.startsWith(mirror.endpoint().replace("/api/skins/mirror", "/skins/")) && url.contains(".png?t="), url);
        assertTrue(has(out, "[Sven <- lanraria:sync_skin] SkinSyncPacket[playerUUID=" + alice + ", skinUrl=" + url + ", modelType=slim"));
        assertEquals(PlayerSkin.Model.SLIM, SkinManager.getSkinModelForPlayer(alice));
        assertEquals(64, textureWidth(SkinManager.getSkinLocationForPlayer(alice)), "skin image downloaded");

        out = await("/setskin classic \"" + base + "/skin.png\" Sven", "alterada com sucesso");
        // The classic model is sent as modelType=default and becomes PlayerSkin.Model.WIDE on the
        // client.
        assertTrue(has(out, "[Sven] [SMK] Sua skin foi alterada!") && has(out, "modelType=default"));
        assertEquals(PlayerSkin.Model.WIDE, SkinManager.getSkinModelForPlayer(sven.getUUID()));

        // Resent on login, respawn and start of tracking (here: un-vanishing Sven for Tess).
        out = Host.run("join Tess");
        assertTrue(has(out, "[Tess <- lanraria:sync_skin] SkinSyncPacket[playerUUID=" + alice) && has(out, "[Tess <- lanraria:sync_skin] SkinSyncPacket[playerUUID=" + sven.getUUID()));
        // Sven takes 1000 damage, far above a player's health. The resend on respawn is searched
        // for only in lines printed after this mark.
        int from = Main.log().size();
        sven.hurt(sven.level().damageSources().generic(), 1000);
        assertTrue(has(Main.log().subList(from, Main.log().size()), "[Tess <- lanraria:sync_skin] SkinSyncPacket[playerUUID=" + sven.getUUID()));
        out = Host.run("/vanish Sven true", "/vanish Sven false");
        assertTrue(has(out, "EntityPacket[action=add, entity=Sven]") && has(out, "[Tess <- lanraria:sync_skin] SkinSyncPacket[playerUUID=" + sven.getUUID()));
        Host.run("leave Tess", "leave Sven");
    }

    @Test
    void badInputAndApiFailuresReachTheSender() throws Exception {
        // Neither case needs await: the unknown model 'wide' is refused at once, and 'notaurl'
        // fails with its 'no protocol' parse error.
        List<String> out = Host.run("/setskin wide \"" + base + "/skin.png\"", "/setskin slim \"notaurl\"");
        assertTrue(has(out, "[Alice] [SMK] Modelo inválido! Use 'slim' ou 'classic'."));
        assertTrue(has(out, "[Alice] [SMK] Erro: no protocol: notaurl"));

        // Each case is {endpoint, image path}: the default endpoint, the mirror asked for a path
        // that the local server answers with 404, and an endpoint that answers 200 with JSON
        // holding no URL.
        String[][] cases = {{SkinConfig.SKIN_API_ENDPOINT.getDefault(), "/skin.png"}, {mirror.endpoint(), "/missing.png"}, {base + "/nourl", "/skin.png"}};
        for (String[] c : cases) {
            SkinConfig.SKIN_API_ENDPOINT.set(c[0]);
            out = await("/setskin slim \"" + base + c[1] + "\"", "Erro ao processar skin");
            assertTrue(has(out, "[Alice] [SMK] Erro ao processar skin: "), c[0] + " " + out);
            // The endpoint goes back to the mirror after each case, so the next case and later
            // tests use it again.
            SkinConfig.SKIN_API_ENDPOINT.set(mirror.endpoint());
            assertFalse(has(out, "sync_skin") || has(out, "sucesso"));
        }
    }
}
