// Stand-in for the skin mirror API: only what the lanraria mod calls.
package skinmirror;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SkinMirrorServer {
    private static final String MIRROR_PATH = "/api/skins/mirror";
    private static final String SKINS_PATH = "/skins/";

    private final HttpServer server;
    private final Map<String, byte[]> skins = new ConcurrentHashMap<>();

    private SkinMirrorServer(HttpServer server) {
        this.server = server;
    }

    public static SkinMirrorServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SkinMirrorServer mirror = new SkinMirrorServer(http);
        http.createContext(MIRROR_PATH, mirror::mirror);
        http.createContext(SKINS_PATH, mirror::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "skin-mirror");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return mirror;
    }

    public String endpoint() {
        return base() + MIRROR_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void mirror(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            error(exchange, 405, "Only POST is allowed.");
            return;
        }
        String sourceUrl;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            UUID.fromString(request.get("playerUuid").getAsString());
            sourceUrl = request.get("sourceUrl").getAsString();
        } catch (RuntimeException e) {
            error(exchange, 400, "Expected {\"playerUuid\", \"sourceUrl\"}: " + e.getMessage());
            return;
        }
        byte[] image;
        try (InputStream in = URI.create(sourceUrl).toURL().openStream()) {
            image = in.readAllBytes();
        } catch (IOException | IllegalArgumentException e) {
            error(exchange, 502, "Could not fetch " + sourceUrl + ": " + e);
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        skins.put(id, image);
        JsonObject answer = new JsonObject();
        answer.addProperty("publicUrl", base() + SKINS_PATH + id + ".png");
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(SKINS_PATH.length());
        byte[] image = name.endsWith(".png") ? skins.get(name.substring(0, name.length() - 4)) : null;
        if (!exchange.getRequestMethod().equals("GET") || image == null) {
            error(exchange, 404, "No such skin.");
            return;
        }
        send(exchange, 200, "image/png", image);
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
