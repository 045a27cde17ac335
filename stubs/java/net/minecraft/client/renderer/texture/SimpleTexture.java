// Stand-in for Minecraft's SimpleTexture (reads the PNG from the class path): only what the lanraria mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation location;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public void load(ResourceManager resourceManager) throws IOException {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        NativeImage image;
        try (InputStream in = SimpleTexture.class.getClassLoader().getResourceAsStream(path)) {
            // A missing file gives a blank 16x16 image here; Minecraft's resource lookup throws
            // instead.
            image = in == null ? new NativeImage(16, 16, true) : NativeImage.read(in);
        }
        TextureUtil.prepareImage(getId(), image.getWidth(), image.getHeight());
        image.upload(0, 0, 0, false);
        image.close();
    }
}
