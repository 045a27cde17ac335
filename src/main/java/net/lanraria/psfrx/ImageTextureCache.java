/*
 * Downloads images from URLs in the background and registers each one as a client texture, keyed
 * by the hex MD5 of its URL. getTexture returns null until the texture exists and queues each new
 * URL once; the client tick hands at most one queued URL every five ticks to a two-thread pool,
 * which fetches it over HTTP and posts the upload and registration back to the main thread, where
 * the hash-to-location map is filled. clear() empties the map, the requested set and the queue,
 * and ClientEventHandler calls it on logout.
 */
package net.lanraria.psfrx;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.lanraria.Lanraria;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ImageTextureCache {
    /**
     * Created lazily by getInstance and shared by the tick listener and every caller.
     */
    private static ImageTextureCache INSTANCE;
    private final Map<String, ResourceLocation> textures = new ConcurrentHashMap<>();
    /**
     * Hashes already queued or loaded; a hash stays here after a failed download, so that URL is
     * not queued again until clear().
     */
    private final Set<String> requestedImages = Collections.synchronizedSet(new HashSet<>());

    // Fila para gerenciar downloads pendentes
    private final ConcurrentLinkedQueue<String> downloadQueue = new ConcurrentLinkedQueue<>();
    private final ExecutorService downloader = Executors.newFixedThreadPool(2); // Duas threads de download

    // Controle de tempo para não processar a fila em todo tick
    private int tickCounter = 0;
    private static final int PROCESS_INTERVAL = 5; // Processar a fila a cada 5 ticks (0.25 segundos)

    public static ImageTextureCache getInstance() {
        if (INSTANCE == null) INSTANCE = new ImageTextureCache();
        return INSTANCE;
    }

    public ResourceLocation getTexture(String url) {
        if (url == null || url.isEmpty()) return null;

        String hash = getHash(url);
        if (textures.containsKey(hash)) {
            return textures.get(hash);
        }

        // Se não existe, verifica se já começámos a pedir
        if (!requestedImages.contains(hash)) {
            requestedImages.add(hash);
            downloadQueue.add(url); // Adiciona à fila em vez de processar imediatamente
        }
        return null; // Retorna nulo até que o download e o registo sejam concluídos
    }

    public void clear() {
        textures.clear();
        requestedImages.clear();
        downloadQueue.clear();
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        getInstance().tick();
    }

    private void tick() {
        tickCounter++;
        // At 20 ticks per second this starts at most four downloads a second.
        if (tickCounter % PROCESS_INTERVAL == 0) {
            String url = downloadQueue.poll();
            if (url != null) {
                downloader.submit(() -> downloadImage(url));
            }
        }
    }

    private void downloadImage(String urlString) {
        try {
            Lanraria.LOGGER.info("Baixando imagem: " + urlString);
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connect and read each time out after 5 seconds; timeouts and undecodable images
            // throw, and the catch below logs them.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            // Only status 200 is decoded; any other code is logged and the connection is closed.
            if (connection.getResponseCode() == 200) {
                try (InputStream inputStream = connection.getInputStream()) {
                    NativeImage image = NativeImage.read(inputStream);
                    registerTexture(urlString, image);
                }
            } else {
                Lanraria.LOGGER.warn("Falha no download (Código " + connection.getResponseCode() + "): " + urlString);
                connection.disconnect();
            }
        } catch (Exception e) {
            Lanraria.LOGGER.error("Erro ao baixar imagem: " + urlString, e);
        }
    }

    private void registerTexture(String url, NativeImage image) {
        // Deve ser registado na Thread Principal (MainThread)
        Minecraft.getInstance().execute(() -> {
            try {
                // Criar textura dinâmica
                AbstractTexture texture = new AbstractTexture() {
                    @Override
                    public void load(ResourceManager resourceManager) {
                        // Implementação vazia, pois vamos processar manualmente
                    }
                };
                // Configurar e enviar a imagem para o OpenGL
                TextureUtil.prepareImage(texture.getId(), image.getWidth(), image.getHeight());
                // The upload fills the texture storage prepared on the previous line, so these two
                // calls must stay in this order.
                image.upload(0, 0, 0, true);

                String hash = getHash(url);
                // The same URL always maps to the same path, painting/ followed by 32 hex
                // characters.
                ResourceLocation location = ResourceLocation.fromNamespaceAndPath("lanraria", "painting/" + hash);
                Minecraft.getInstance().getTextureManager().register(location, texture);
                textures.put(hash, location);
                Lanraria.LOGGER.info("Textura registrada (Otimizada e Assíncrona): " + location);
            } catch (Exception e) {
                Lanraria.LOGGER.error("Erro ao registrar textura: " + url, e);
                if (image != null) image.close();
            }
        });
    }

    /**
     * Hex-encodes the MD5 digest two characters per byte, padding so byte 0x0a becomes 0a; without
     * MD5 it falls back to the decimal String.hashCode.
     */
    private String getHash(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
