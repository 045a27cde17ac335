package net.lanraria.rouby.zkias;

import java.util.UUID;

import net.lanraria.rouby.spaev.JourneyMapIgnSkinAccessor;

/**
 * Entfernt das gecachte Gesicht eines Spielers aus dem JourneyMap-Cache; Fehler werden ignoriert.
 */
public class FaceCacheUtil {
    /**
     * Any Throwable is swallowed, so this is a no-op when the JourneyMap cache cannot be reached.
     */
    public static void invalidateFace(UUID uuid) {
        try {
            if (JourneyMapIgnSkinAccessor.getFaceImageCache().containsKey(uuid)) {
                // The cache is fetched again rather than held; removing an absent UUID leaves it
                // unchanged.
                JourneyMapIgnSkinAccessor.getFaceImageCache().remove(uuid);
            }
        } catch (Throwable ignored) {
        }
    }
}
