/*
 * Registers three entity types, the ghost, Lobo Helsing and Max, each with a spawn category and a
 * hitbox size, in one deferred register bound by Lanraria.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.iyywl.LanrariaGhostEntity;
import net.lanraria.iyywl.LoboHelsingEntity;
import net.lanraria.iyywl.MaxEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "lanraria");

    /**
     * MONSTER places the ghost under the hostile spawn category. The 0.6 by 1.8 box is the size of
     * a standing player. build receives the same id as the registry name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LanrariaGhostEntity>> LANRARIA_GHOST = ENTITY_TYPES.register("lanraria_ghost",
            () -> EntityType.Builder.of(LanrariaGhostEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("lanraria_ghost"));
    /**
     * CREATURE category with a box 0.6 wide and 1.95 tall, slightly taller than a player.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LoboHelsingEntity>> LOBO_HELSING = ENTITY_TYPES.register("lobo_helsing",
            () -> EntityType.Builder.of(LoboHelsingEntity::new, MobCategory.CREATURE).sized(0.6F, 1.95F).build("lobo_helsing"));
    /**
     * Also CREATURE, with a box only 0.85 tall, under one block.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MaxEntity>> MAX = ENTITY_TYPES.register("max",
            () -> EntityType.Builder.of(MaxEntity::new, MobCategory.CREATURE).sized(0.6F, 0.85F).build("max"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
