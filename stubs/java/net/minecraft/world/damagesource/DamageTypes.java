// Stand-in for Minecraft's DamageTypes: only what the lanraria mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft defines these as resource keys, not registered DamageType values.
 */
public final class DamageTypes {
    public static final DamageType GENERIC = register("generic");
    public static final DamageType PLAYER_ATTACK = register("player");
    public static final DamageType MOB_ATTACK = register("mob");

    private DamageTypes() {
    }

    private static DamageType register(String id) {
        return Registry.register(BuiltInRegistries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id), new DamageType(id));
    }
}
