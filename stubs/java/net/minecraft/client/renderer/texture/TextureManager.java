// Stand-in for Minecraft's TextureManager: only what the lanraria mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        try {
            // Loads with a null resource manager; on failure the texture stays registered, where
            // Minecraft substitutes its missing texture.
            texture.load(null);
        } catch (IOException e) {
            LogUtils.getLogger().warn("Failed to load texture: {}", path, e);
        }
        AbstractTexture old = byPath.put(path, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public AbstractTexture getTexture(ResourceLocation path) {
        AbstractTexture texture = byPath.get(path);
        if (texture == null) {
            texture = new SimpleTexture(path);
            register(path, texture);
        }
        return texture;
    }

    public void release(ResourceLocation path) {
        AbstractTexture texture = byPath.remove(path);
        if (texture != null) {
            texture.close();
        }
    }
}
