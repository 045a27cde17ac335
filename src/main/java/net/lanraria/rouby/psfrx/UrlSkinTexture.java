/*
 * Loads a player skin texture from a cache file or a URL on a background thread. Unless
 * transparency is allowed, it forces parts of the image opaque. It then uploads the image on the
 * client thread and runs a callback. load starts the work, fetch supplies the bytes and caches new
 * downloads, and setOpaque edits pixels before the upload.
 */
package net.lanraria.rouby.psfrx;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.lanraria.Lanraria;

public class UrlSkinTexture extends AbstractTexture {
    private final File cache;
    private final String url;
    private final ResourceLocation location;
    private final boolean transparent;
    private final Runnable onLoaded;

    public UrlSkinTexture(File cache, String url, ResourceLocation location, boolean transparent, Runnable onLoaded) {
        this.cache = cache;
        this.url = url;
        this.location = location;
        this.transparent = transparent;
        this.onLoaded = onLoaded;
    }

    @Override
    public void load(ResourceManager resourceManager) {
        // Returns at once; the texture has no image until the async download and upload finish.
        CompletableFuture.runAsync(this::download);
    }

    private void download() {
        NativeImage image;
        // Network, file and decode errors all end in the catch. It logs the location and URL and
        // returns, so nothing is uploaded and onLoaded never runs.
        try (InputStream in = new ByteArrayInputStream(fetch())) {
            image = NativeImage.read(in);
        } catch (Exception e) {
            Lanraria.LOGGER.error("Erro ao baixar skin " + location + ": " + url, e);
            return;
        }
        // The three rectangles are in coordinates for a 64-pixel-wide skin and get full alpha.
        if (!transparent) {
            setOpaque(image, 0, 0, 32, 16);
            setOpaque(image, 0, 16, 64, 32);
            setOpaque(image, 16, 48, 48, 64);
        }
        // GPU calls must run on the client thread, so the upload is handed over with execute.
        // onLoaded runs only after a successful upload.
        Minecraft.getInstance().execute(() -> {
            TextureUtil.prepareImage(getId(), image.getWidth(), image.getHeight());
            image.upload(0, 0, 0, true);
            if (onLoaded != null) onLoaded.run();
        });
    }

    private byte[] fetch() throws IOException {
        // An existing cache file is returned as is and is never refreshed from the URL.
        if (cache != null && cache.isFile()) {
            return Files.readAllBytes(cache.toPath());
        }
        URLConnection connection = new URL(url).openConnection();
        // Connect and read each time out after 5000 ms.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        byte[] data;
        try (InputStream in = connection.getInputStream()) {
            data = in.readAllBytes();
        }
        if (cache != null) {
            // Parent directories are created first, and the cache is written only once the whole
            // body has been read.
            cache.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(cache.toPath(), data);
        }
        return data;
    }

    private static void setOpaque(NativeImage image, int x1, int y1, int x2, int y2) {
        // The scale follows the image width. A 128-wide skin gives scale 2, so rectangle 0,0–32,16
        // covers x 0–63 and y 0–31. Loops stop at the image bounds, so on a 64x32 image the
        // 16,48–48,64 rectangle changes nothing.
        int scale = Math.max(1, image.getWidth() / 64);
        for (int x = x1 * scale; x < Math.min(x2 * scale, image.getWidth()); x++) {
            for (int y = y1 * scale; y < Math.min(y2 * scale, image.getHeight()); y++) {
                image.setPixelRGBA(x, y, image.getPixelRGBA(x, y) | 0xFF000000);
            }
        }
    }
}
