/*
 * Client-only registration on the mod event bus. It sets up Curios book renderers, translucent
 * cloud layers, a colour property for VHS tapes, block-entity and entity renderers, the ghost
 * model layer, essence item tints, the storage screen and a key mapping. Each handler runs once,
 * at the lifecycle event it subscribes to.
 */
package net.lanraria.psfrx;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.lanraria.bnwkb.ModBlockEntities;
import net.lanraria.bnwkb.ModBlocks;
import net.lanraria.bnwkb.ModEntities;
import net.lanraria.bnwkb.ModEssences;
import net.lanraria.bnwkb.ModItems;
import net.lanraria.psfrx.axzky.StorageScreen;
import net.lanraria.psfrx.karfz.LanrariaGhostModel;
import net.lanraria.psfrx.lafsu.BookCurioRenderer;
import net.lanraria.psfrx.lafsu.CustomPaintingRenderer;
import net.lanraria.psfrx.lafsu.LanrariaGhostRenderer;
import net.lanraria.psfrx.lafsu.LoboHelsingRenderer;
import net.lanraria.psfrx.lafsu.MaxRenderer;
import net.lanraria.yvrou.VhsTapeItem;
import net.lanraria.zgegp.npwko.StorageMenu;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Dist.CLIENT keeps this class from loading on a dedicated server, where the renderer classes it
 * references are absent.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Client setup can run off the main thread, so the registry mutations below are wrapped in
     * enqueueWork to run on the main thread.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Curios item renderer
        event.enqueueWork(() -> {
            // Both book items share the same Curios renderer, with a new renderer instance
            // supplied per registration.
            CuriosRendererRegistry.register(ModItems.NECRONOMICON.get(), BookCurioRenderer::new);
            CuriosRendererRegistry.register(ModItems.BIBLIA_ANAEL.get(), BookCurioRenderer::new);
            
            // Cloud blocks render layer - 使用透明层
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.WHITE_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.GRAY_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    ModBlocks.DARK_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            
            // 注册VHS磁带物品属性
            net.minecraft.client.renderer.item.ItemProperties.register(
                    ModItems.VHS_TAPE.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("lanraria", "color"),
                    (stack, level, entity, seed) -> {
                        if (stack.getItem() instanceof VhsTapeItem vhsItem) {
                            return vhsItem.getColor(stack).getId();
                        }
                        // This fallback applies when the stack's item is not a VhsTapeItem.
                        return 14.0F;
                    }
            );
        });
    }

    /**
     * Both sign block-entity types reuse the vanilla sign and hanging-sign renderers. The custom
     * painting and the three mod entities get their own renderer constructors.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 注册告示牌 BlockEntity 渲染器
        event.registerBlockEntityRenderer(
            ModBlockEntities.MOD_SIGN.get(),
            net.minecraft.client.renderer.blockentity.SignRenderer::new
        );
        event.registerBlockEntityRenderer(
            ModBlockEntities.MOD_HANGING_SIGN.get(),
            net.minecraft.client.renderer.blockentity.HangingSignRenderer::new
        );
        // 自定义画渲染器
        event.registerBlockEntityRenderer(
            ModBlockEntities.CUSTOM_PAINTING_BE.get(),
            CustomPaintingRenderer::new
        );
        // Lanraria Ghost 渲染器
        event.registerEntityRenderer(
            ModEntities.LANRARIA_GHOST.get(),
            LanrariaGhostRenderer::new
        );
        // 卢波 渲染器
        event.registerEntityRenderer(
            ModEntities.LOBO_HELSING.get(),
            LoboHelsingRenderer::new
        );

        event.registerEntityRenderer(
            ModEntities.MAX.get(),
            MaxRenderer :: new
        );
    }
    
    /**
     * Registers the body layer factory under LAYER_LOCATION so that a renderer can bake
     * LanrariaGhostModel from it.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // 注册模型层
        event.registerLayerDefinition(LanrariaGhostModel.LAYER_LOCATION, LanrariaGhostModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
    }
    
    /**
     * Each essence item is tinted with its matching essence's RGB colour. Because tintIndex is
     * ignored, every tinted layer of the item's model gets that same colour. A new essence needs
     * its own line here, or it renders untinted.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Lanraria essence colors
        event.register((stack, tintIndex) -> ModEssences.AQUA_ESSENCE.get().getItemColor().getRGB(),
                ModItems.AQUA_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.BLOOD_ESSENCE.get().getItemColor().getRGB(),
                ModItems.BLOOD_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.COOLDOWN_ESSENCE.get().getItemColor().getRGB(),
                ModItems.COOLDOWN_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.ENDER_ESSENCE.get().getItemColor().getRGB(),
                ModItems.ENDER_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.EVOCATION_ESSENCE.get().getItemColor().getRGB(),
                ModItems.EVOCATION_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.FIRE_ESSENCE.get().getItemColor().getRGB(),
                ModItems.FIRE_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.HOLY_ESSENCE.get().getItemColor().getRGB(),
                ModItems.HOLY_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.ICE_ESSENCE.get().getItemColor().getRGB(),
                ModItems.ICE_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.LIGHTNING_ESSENCE.get().getItemColor().getRGB(),
                ModItems.LIGHTNING_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.MANA_ESSENCE.get().getItemColor().getRGB(),
                ModItems.MANA_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.ELDRITCH_ESSENCE.get().getItemColor().getRGB(),
                ModItems.ELDRITCH_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.NATURE_ESSENCE.get().getItemColor().getRGB(),
                ModItems.NATURE_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.SPELL_RESISTANCE_ESSENCE.get().getItemColor().getRGB(),
                ModItems.SPELL_RESISTANCE_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.DUNE_ESSENCE.get().getItemColor().getRGB(),
                ModItems.DUNE_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.SYMMETRY_ESSENCE.get().getItemColor().getRGB(),
                ModItems.SYMMETRY_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.SPIRIT_ESSENCE.get().getItemColor().getRGB(),
                ModItems.SPIRIT_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.SOUND_ESSENCE.get().getItemColor().getRGB(),
                ModItems.SOUND_ESSENCE.get());
        event.register((stack, tintIndex) -> ModEssences.GEO_ESSENCE.get().getItemColor().getRGB(),
                ModItems.GEO_ESSENCE.get());
    }

    @SubscribeEvent
    public static void registerScreens(net.neoforged.neoforge.client.event.RegisterMenuScreensEvent event) {
        // Binds the STORAGE menu type to StorageScreen, so menus of that type open that screen on
        // the client.
        event.register(StorageMenu.STORAGE.get(), StorageScreen::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent event) {
        // The key mapping must be registered here for it to appear in the controls list and
        // receive input.
        event.register(ModKeyMappings.PING_ITEM);
    }
}
