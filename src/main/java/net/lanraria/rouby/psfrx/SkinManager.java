/*
 * Client-side cache that maps players to custom skins loaded from URLs. setSkin records each
 * player's URL and model and registers one texture per distinct URL through loadSkin. When a skin
 * changes and JourneyMap is loaded, it also clears that player's face cache. The getters then
 * resolve a player's texture location and arm model. Both maps are static and shared, and
 * clearCache empties them together.
 */
package net.lanraria.rouby.psfrx;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.lanraria.rouby.wsfqj.ModAttachments;
import net.lanraria.rouby.wsfqj.SkinData;
import net.lanraria.rouby.zkias.FaceCacheUtil;

public class SkinManager {
    public record SkinInfo(String url, String modelType) {}

    /**
     * Maps each skin URL to its registered texture location, so players who use the same URL share
     * one texture.
     */
    private static final Map<String, ResourceLocation> cachedUrls = Maps.newHashMap();
    private static final Map<UUID, SkinInfo> playerSkins = Maps.newHashMap();
    private static TextureManager textureManager;

    public static void initTextureManager() {
        textureManager = Minecraft.getInstance().getTextureManager();
    }

    public static void loadSkin(String url, boolean isTransparent) {
        // A URL that is already registered returns early, so its texture is never registered
        // twice.
        if (cachedUrls.containsKey(url)) return;
        if (textureManager == null) initTextureManager();

        // The path comes from the absolute URL hash. For example, a hash of -42 gives
        // lanraria:skins/42.
        ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("lanraria", "skins/" + Math.abs(url.hashCode()));
        UrlSkinTexture texture = new UrlSkinTexture(null, url, resourceLocation, isTransparent, null);
        textureManager.register(resourceLocation, texture);
        cachedUrls.put(url, resourceLocation);
    }
    
    public static void setSkin(UUID uuid, String url, String model, boolean isTransparent) {
         // A null or empty URL is ignored, and any earlier entry for the player stays in place.
         if (url != null && !url.isEmpty()) {
             SkinInfo current = playerSkins.get(uuid);
             // Invalidate JourneyMap if skin actually changed
             if (current == null || !current.url().equals(url) || !current.modelType().equals(model)) {
                 playerSkins.put(uuid, new SkinInfo(url, model));
                 if (ModList.get().isLoaded("journeymap")) {
                     FaceCacheUtil.invalidateFace(uuid);
                 }
             }
             
             // Transparency is applied only when a URL is first loaded. Later calls with the same
             // URL but a different flag reuse the existing texture.
             if (!cachedUrls.containsKey(url)) {
                 loadSkin(url, isTransparent);
             }
         }
    }

    public static void checkSkin(AbstractClientPlayer player) {
        // This runs on every player render through SkinEvents. When the URL and model are
        // unchanged, setSkin does only map lookups.
        SkinData skinData = player.getData(ModAttachments.SKIN_DATA);
        setSkin(player.getUUID(), skinData.getSkinUrl(), skinData.getModelType(), skinData.isTransparent());
    }

    public static void clearCache() {
        // Textures are released before the URL map is cleared, because that map is the only record
        // of which locations were registered.
        if (textureManager != null) cachedUrls.values().forEach(textureManager::release);
        playerSkins.clear();
        cachedUrls.clear();
    }

    public static ResourceLocation getSkinLocationForPlayer(UUID playerUUID) {
        SkinInfo info = playerSkins.get(playerUUID);
        // Returns null when the player has no entry.
        if (info != null && info.url != null) {
            return cachedUrls.get(info.url);
        }
        return null;
    }

    public static PlayerSkin.Model getSkinModelForPlayer(UUID playerUUID) {
        SkinInfo info = playerSkins.get(playerUUID);
        // Any model other than "slim" (compared without case), including a missing entry, gives
        // WIDE.
        if (info != null && "slim".equalsIgnoreCase(info.modelType)) {
            return PlayerSkin.Model.SLIM;
        }
        return PlayerSkin.Model.WIDE;
    }
}
