package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.iyywl.hcenyzjcee;
import net.lanraria.iyywl.jwpoussiqh;
import net.lanraria.iyywl.xhtnqxfxiz;

public class jwgowwglku {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "lanraria");

    public static final DeferredHolder<EntityType<?>, EntityType<hcenyzjcee>> LANRARIA_GHOST = ENTITY_TYPES.register("lanraria_ghost",
            () -> EntityType.Builder.of(hcenyzjcee::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("lanraria_ghost"));
    public static final DeferredHolder<EntityType<?>, EntityType<jwpoussiqh>> LOBO_HELSING = ENTITY_TYPES.register("lobo_helsing",
            () -> EntityType.Builder.of(jwpoussiqh::new, MobCategory.CREATURE).sized(0.6F, 1.95F).build("lobo_helsing"));
    public static final DeferredHolder<EntityType<?>, EntityType<xhtnqxfxiz>> MAX = ENTITY_TYPES.register("max",
            () -> EntityType.Builder.of(xhtnqxfxiz::new, MobCategory.CREATURE).sized(0.6F, 0.85F).build("max"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
