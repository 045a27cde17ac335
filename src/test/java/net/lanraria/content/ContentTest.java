/*
 * Checks that client setup, entity attributes and a tree decorator come out as registered. It
 * reads back the registries that the setup events fill and runs the decorator with a fixed seed.
 * The level is taken from the local player's server copy when each test instance is built.
 */
package net.lanraria.content;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Supplier;

import net.lanraria.Host;
import net.lanraria.bnwkb.*;
import net.lanraria.nqxhz.kemmq.MagnoliaShardDecorator;
import net.lanraria.pshir.MagnoliaShardLogBlock;
import net.lanraria.psfrx.ModKeyMappings;
import net.lanraria.psfrx.karfz.LanrariaGhostModel;
import net.lanraria.psfrx.lafsu.*;
import net.lanraria.zgegp.npwko.StorageMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.*;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class ContentTest {
    private final ServerLevel level = Host.alice().serverLevel();

    @Test
    void clientSetupReadsBack() throws ReflectiveOperationException {
        // Both books must be given the book curio renderer.
        assertInstanceOf(BookCurioRenderer.class, CuriosRendererRegistry.getRenderer(ModItems.NECRONOMICON.get()).orElseThrow());
        assertInstanceOf(BookCurioRenderer.class, CuriosRendererRegistry.getRenderer(ModItems.BIBLIA_ANAEL.get()).orElseThrow());
        for (Supplier<?> cloud : List.of(ModBlocks.WHITE_CLOUD, ModBlocks.GRAY_CLOUD, ModBlocks.DARK_CLOUD)) {
            // Each cloud block must render with the translucent render type.
            assertSame(RenderType.translucent(), ItemBlockRenderTypes.TYPE_BY_BLOCK.get(cloud.get()));
        }
        ItemStack tape = new ItemStack(ModItems.VHS_TAPE.get());
        ResourceLocation color = ResourceLocation.fromNamespaceAndPath("lanraria", "color");
        // Without a base colour the property reads 14, red's dye id, matching the fallback in the
        // tape item's getColor.
        assertEquals(14.0F, ItemProperties.getProperty(tape, color).unclampedCall(tape, null, null, 0));
        tape.set(DataComponents.BASE_COLOR, DyeColor.BLUE);
        // Once the stack is dyed, the property follows the dye id.
        assertEquals(DyeColor.BLUE.getId(), ItemProperties.getProperty(tape, color).unclampedCall(tape, null, null, 0));

        var blocks = RegisterRenderers.BLOCK_ENTITY_RENDERERS;
        var blockContext = new BlockEntityRendererProvider.Context();
        // Each block entity and entity renderer factory is called with a new context to check
        // which renderer it builds.
        assertInstanceOf(SignRenderer.class, blocks.get(ModBlockEntities.MOD_SIGN.get()).create(blockContext));
        assertInstanceOf(HangingSignRenderer.class, blocks.get(ModBlockEntities.MOD_HANGING_SIGN.get()).create(blockContext));
        assertInstanceOf(CustomPaintingRenderer.class, blocks.get(ModBlockEntities.CUSTOM_PAINTING_BE.get()).create(blockContext));
        var entities = RegisterRenderers.ENTITY_RENDERERS;
        var entityContext = new EntityRendererProvider.Context();
        assertInstanceOf(LanrariaGhostRenderer.class, entities.get(ModEntities.LANRARIA_GHOST.get()).create(entityContext));
        assertInstanceOf(LoboHelsingRenderer.class, entities.get(ModEntities.LOBO_HELSING.get()).create(entityContext));
        assertInstanceOf(MaxRenderer.class, entities.get(ModEntities.MAX.get()).create(entityContext));
        assertTrue(RegisterLayerDefinitions.LAYER_DEFINITIONS.containsKey(LanrariaGhostModel.LAYER_LOCATION));
        assertTrue(RegisterKeyMappingsEvent.KEY_MAPPINGS.contains(ModKeyMappings.PING_ITEM));

        Field[] essences = ModEssences.class.getFields();
        // Each of the 18 essence fields must have an item field of the same name in the items
        // class.
        assertEquals(18, essences.length);
        for (Field essence : essences) {
            Item item = ((Supplier<Item>) ModItems.class.getField(essence.getName()).get(null)).get();
            int rgb = ((Supplier<ModEssences.Essence>) essence.get(null)).get().getItemColor().getRGB();
            // The item's tint for layer 0 must equal the essence's RGB, and the field name labels
            // any failure.
            assertEquals(rgb, RegisterColorHandlersEvent.Item.COLORS.get(item).getColor(new ItemStack(item), 0), essence.getName());
        }

        Host.alice().openMenu(new SimpleMenuProvider((id, inventory, p) -> new StorageMenu(id, inventory), Component.literal("Baú")));
        Host.run("tick");
        List<String> screen = ClientDriver.screen();
        // The screen is closed before asserting, so a failure leaves no screen open for later
        // tests.
        Minecraft.getInstance().screen.onClose();
        // 228x256 panel centred in the 427x240 window, label at (33, 164) in it
        assertTrue(screen.containsAll(List.of("screen StorageScreen \"Baú\"", "  blit lanraria:textures/gui/storage_spruce.png at 99,-8 228x256",
                "  text \"Inventory\" at 132,156")), screen::toString);
    }

    @Test
    void entityAttributes() {
        attributes(ModEntities.LANRARIA_GHOST.get(), 20.0F, 0.25);
        attributes(ModEntities.LOBO_HELSING.get(), 40.0F, 0.3);
        attributes(ModEntities.MAX.get(), 16.0F, 0.3);
    }

    private void attributes(EntityType<? extends LivingEntity> type, float health, double speed) {
        // create builds the entity without adding it to the level, which is enough to read its
        // attributes.
        LivingEntity entity = type.create(level);
        assertEquals(health, entity.getMaxHealth());
        assertEquals(speed, entity.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        // All three entities share a follow range of 16.
        assertEquals(16.0, entity.getAttribute(Attributes.FOLLOW_RANGE).getValue());
    }

    @Test
    void magnoliaShardDecorator() {
        List<BlockPos> logs = List.of(new BlockPos(0, 64, 0), new BlockPos(0, 65, 0), new BlockPos(0, 66, 0), new BlockPos(0, 67, 0));
        List<BlockPos> placed = new ArrayList<>();
        // The fixed seed 42 makes the choice of shard logs repeatable between runs.
        RandomSource random = RandomSource.create(42);
        // the first tree has no logs, the other twenty get one shard log each, not always the same one
        for (int tree = 0; tree <= 20; tree++) {
            // The callback checks each state and records its position instead of setting a block.
            MagnoliaShardDecorator.INSTANCE.place(new TreeDecorator.Context((pos, state) -> {
                assertSame(ModBlocks.MAGNOLIA_SHARD_LOG.get(), state.getBlock());
                assertTrue(state.getValue(MagnoliaShardLogBlock.HAS_SHARD));
                placed.add(pos);
            }, random, tree == 0 ? List.of() : logs));
        }
        assertEquals(20, placed.size());
        // Every placed position must be one of the given logs, and more than one distinct log must
        // be chosen.
        assertTrue(logs.containsAll(placed) && new HashSet<>(placed).size() > 1, placed::toString);
    }
}
