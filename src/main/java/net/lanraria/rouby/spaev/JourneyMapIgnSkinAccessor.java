/*
 * Mixin accessor for the static faceImageCache map in JourneyMap's IgnSkin, keyed by UUID. Mixin
 * replaces the throwing body when the mixin is applied.
 */
package net.lanraria.rouby.spaev;

import java.util.Map;
import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "journeymap.client.render.ingame.IgnSkin")
public interface JourneyMapIgnSkinAccessor {
    @Accessor("faceImageCache")
    static Map<UUID, Object> getFaceImageCache() {
        throw new AssertionError();
    }
}
