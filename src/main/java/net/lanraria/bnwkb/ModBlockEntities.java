/*
 * Declares the lanraria block entity types in one deferred register, which Lanraria binds to the
 * mod bus. Each holder resolves to its type only after that registration has run. The sign,
 * hanging sign and custom painting types each pair a registry name with a factory that builds the
 * block entity from a position and a block state.
 */
package net.lanraria.bnwkb;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.lanraria.pshir.CustomPaintingBlockEntity;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "lanraria");

    /**
     * The factory reads MOD_SIGN back through its own holder because SignBlockEntity's constructor
     * takes the type. This only works because the factory runs after the holder is bound. Passing
     * null to build means no data-fixer type is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SignBlockEntity>> MOD_SIGN =
            BLOCK_ENTITY_TYPES.register("mod_sign", () -> BlockEntityType.Builder.<SignBlockEntity>of(
                    (pos, state) -> new SignBlockEntity(ModBlockEntities.MOD_SIGN.get(), pos, state)).build(null));
    /**
     * HangingSignBlockEntity::new already fits the position-and-state factory shape, so no lambda
     * is needed.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HangingSignBlockEntity>> MOD_HANGING_SIGN =
            BLOCK_ENTITY_TYPES.register("mod_hanging_sign", () -> BlockEntityType.Builder.of(HangingSignBlockEntity::new).build(null));
    /**
     * Painting block entities use the same constructor-reference form; the renderer reads their
     * image url.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CustomPaintingBlockEntity>> CUSTOM_PAINTING_BE =
            BLOCK_ENTITY_TYPES.register("custom_painting", () -> BlockEntityType.Builder.of(CustomPaintingBlockEntity::new).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITY_TYPES.register(eventBus);
    }
}
