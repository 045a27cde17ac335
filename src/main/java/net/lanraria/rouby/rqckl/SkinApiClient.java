/*
 * Sends a player's UUID and a source image URL as a JSON POST to an endpoint set in SkinConfig,
 * and returns the public URL the service reports. processSkin runs the exchange through
 * CompletableFuture.supplyAsync, which uses the common ForkJoinPool. mirrorSkinThroughApi builds
 * and sends the request, readResponseBody drains the reply, and extractPublicUrl takes the URL or
 * an error text out of the JSON. Failures inside the supplier are rethrown as a RuntimeException,
 * so the future completes exceptionally.
 */
package net.lanraria.rouby.rqckl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;

public class SkinApiClient {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The supplier cannot throw checked exceptions, so any error is logged and wrapped. Callers
     * see the failure only through the returned future.
     */
    public static CompletableFuture<String> processSkin(UUID playerUUID, String sourceUrl) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                LOGGER.info("Solicitando espelhamento de skin para {} via API externa", playerUUID);
                return mirrorSkinThroughApi(playerUUID, sourceUrl);
            } catch (Exception e) {
                LOGGER.error("Erro ao processar skin para {}", playerUUID, e);
                throw new RuntimeException("Falha ao processar skin", e);
            }
        });
    }

    /**
     * Blocks for up to the connect timeout plus the read timeout, so it must not run on the server
     * thread.
     */
    private static String mirrorSkinThroughApi(UUID playerUUID, String sourceUrl) throws IOException {
        String endpoint = SkinConfig.SKIN_API_ENDPOINT.get();
        // A blank endpoint, or one still containing the host of the shipped default in SkinConfig,
        // counts as unconfigured and fails before any connection is opened.
        if (endpoint == null || endpoint.isBlank() || endpoint.contains("example.com")) {
            throw new IOException("Endpoint da API de skins não configurado.");
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(SkinConfig.SKIN_API_CONNECT_TIMEOUT_MS.get());
        connection.setReadTimeout(SkinConfig.SKIN_API_READ_TIMEOUT_MS.get());
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("User-Agent", "Lanraria-Skin-Server/1.0");

        String authHeader = SkinConfig.SKIN_API_AUTH_HEADER.get();
        String authValue = SkinConfig.SKIN_API_AUTH_VALUE.get();
        // The header is sent only when both name and value are non-blank. With the defaults the
        // name is set but the value is empty, so no auth header goes out.
        if (authHeader != null && !authHeader.isBlank() && authValue != null && !authValue.isBlank()) {
            connection.setRequestProperty(authHeader, authValue);
        }

        JsonObject payload = new JsonObject();
        payload.addProperty("playerUuid", playerUUID.toString());
        payload.addProperty("sourceUrl", sourceUrl);

        // Closing the writer flushes the body. This must finish before getResponseCode, which
        // completes the request and reads the status.
        try (OutputStream outputStream = connection.getOutputStream();
             Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8)) {
            writer.write(payload.toString());
        }

        int responseCode = connection.getResponseCode();
        // Non-2xx replies are read from getErrorStream, which can return null; readResponseBody
        // turns null into "".
        try (InputStream stream = responseCode >= 200 && responseCode < 300
                ? connection.getInputStream()
                : connection.getErrorStream()) {
            String responseBody = readResponseBody(stream);
            // For example, a 404 with body "not found" becomes an IOException whose message ends
            // in "404: not found".
            if (responseCode < 200 || responseCode >= 300) {
                throw new IOException("API de skins respondeu com código " + responseCode + ": " + responseBody);
            }
            return extractPublicUrl(responseBody);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the whole stream as UTF-8 in chunks of 1024 chars until read returns -1.
     */
    private static String readResponseBody(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
            return builder.toString();
        }
    }

    /**
     * Malformed JSON or a non-object body such as an array makes Gson throw an unchecked
     * exception, which processSkin catches and wraps like the IOExceptions here.
     */
    private static String extractPublicUrl(String responseBody) throws IOException {
        if (responseBody == null || responseBody.isBlank()) {
            throw new IOException("API de skins retornou uma resposta vazia.");
        }

        JsonObject responseJson = JsonParser.parseString(responseBody).getAsJsonObject();
        // Keys are tried in order and blank values are skipped. For example,
        // {"publicUrl":"","url":"b"} yields "b".
        String publicUrl = getFirstNonBlankString(responseJson, "publicUrl", "stableUrl", "url");
        if (publicUrl != null && !publicUrl.isBlank()) {
            return publicUrl;
        }

        // With no URL present, the service's own error text becomes the exception message when one
        // is given.
        String errorMessage = getFirstNonBlankString(responseJson, "message", "error", "detail");
        if (errorMessage != null && !errorMessage.isBlank()) {
            throw new IOException(errorMessage);
        }

        throw new IOException("API de skins não retornou um campo 'publicUrl', 'stableUrl' ou 'url'.");
    }

    /**
     * Returns null when no key has a non-blank value. JSON numbers and booleans are returned as
     * their text, while an object or array value makes getAsString throw.
     */
    private static String getFirstNonBlankString(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
                String value = jsonObject.get(key).getAsString();
                if (value != null && !value.isBlank()) {
                    return value;
                }
            }
        }
        return null;
    }
}
