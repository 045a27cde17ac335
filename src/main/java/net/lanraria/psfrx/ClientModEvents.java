package net.lanraria.psfrx;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.lanraria.bnwkb.fvpkpvxltn;
import net.lanraria.bnwkb.jwgowwglku;
import net.lanraria.bnwkb.qdrlwhzahf;
import net.lanraria.bnwkb.tupozypglr;
import net.lanraria.bnwkb.xldvogxgyb;
import net.lanraria.psfrx.axzky.StorageScreen;
import net.lanraria.psfrx.karfz.wxrldhppxb;
import net.lanraria.psfrx.lafsu.aooxejlmws;
import net.lanraria.psfrx.lafsu.ovuvrkxssb;
import net.lanraria.psfrx.lafsu.taepnfnkhf;
import net.lanraria.psfrx.lafsu.umfybutkwt;
import net.lanraria.psfrx.lafsu.yvnpdkzazq;
import net.lanraria.yvrou.pfzdafeolz;
import net.lanraria.zgegp.npwko.xespafjnio;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Client-only and on the mod bus, so these handlers never load on a dedicated server.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Curios item renderer
        event.enqueueWork(() -> {
            // Both items share the same Curios renderer type, each getting its own instance.
            CuriosRendererRegistry.register(qdrlwhzahf.NECRONOMICON.get(), taepnfnkhf::new);
            CuriosRendererRegistry.register(qdrlwhzahf.BIBLIA_ANAEL.get(), taepnfnkhf::new);
            
            // Cloud blocks render layer - 使用透明层
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    tupozypglr.WHITE_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            // Without the translucent layer the cloud blocks would render opaque; each cloud
            // variant needs its own entry.
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    tupozypglr.GRAY_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            net.minecraft.client.renderer.ItemBlockRenderTypes.setRenderLayer(
                    tupozypglr.DARK_CLOUD.get(), net.minecraft.client.renderer.RenderType.translucent());
            
            // 注册VHS磁带物品属性
            net.minecraft.client.renderer.item.ItemProperties.register(
                    qdrlwhzahf.VHS_TAPE.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("lanraria", "color"),
                    (stack, level, entity, seed) -> {
                        // The predicate returns the colour id so model overrides can pick a
                        // texture per colour.
                        if (stack.getItem() instanceof pfzdafeolz vhsItem) {
                            return vhsItem.getColor(stack).getId();
                        }
                        // Fallback when the stack is not this item type; model overrides must
                        // treat 14 as the default.
                        return 14.0F;
                    }
            );
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 注册告示牌 BlockEntity 渲染器
        event.registerBlockEntityRenderer(
            fvpkpvxltn.MOD_SIGN.get(),
            net.minecraft.client.renderer.blockentity.SignRenderer::new
        );
        // Hanging signs need their own block entity renderer separate from standing signs.
        event.registerBlockEntityRenderer(
            fvpkpvxltn.MOD_HANGING_SIGN.get(),
            net.minecraft.client.renderer.blockentity.HangingSignRenderer::new
        );
        // 自定义画渲染器
        event.registerBlockEntityRenderer(
            fvpkpvxltn.CUSTOM_PAINTING_BE.get(),
            umfybutkwt::new
        );
        // Lanraria Ghost 渲染器
        event.registerEntityRenderer(
            jwgowwglku.LANRARIA_GHOST.get(),
            ovuvrkxssb::new
        );
        // 卢波 渲染器
        event.registerEntityRenderer(
            jwgowwglku.LOBO_HELSING.get(),
            yvnpdkzazq::new
        );

        // Every entity type registered must have a renderer, or rendering it fails on the client.
        event.registerEntityRenderer(
            jwgowwglku.MAX.get(),
            aooxejlmws :: new
        );
    }
    
    /**
     * The model layer must be registered here before any renderer that bakes it is created.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // 注册模型层
        event.registerLayerDefinition(wxrldhppxb.LAYER_LOCATION, wxrldhppxb::createBodyLayer);
    }

    /**
     * No block colour handlers are registered yet; the subscription is kept empty.
     */
    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
    }
    
    /**
     * Each tint is read from the registered essence when called, so the colour follows that object
     * rather than a fixed value; tint index is ignored and the whole item is tinted.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Lanraria essence colors
        event.register((stack, tintIndex) -> xldvogxgyb.AQUA_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.AQUA_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.BLOOD_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.BLOOD_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.COOLDOWN_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.COOLDOWN_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.ENDER_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.ENDER_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.EVOCATION_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.EVOCATION_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.FIRE_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.FIRE_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.HOLY_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.HOLY_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.ICE_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.ICE_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.LIGHTNING_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.LIGHTNING_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.MANA_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.MANA_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.ELDRITCH_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.ELDRITCH_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.NATURE_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.NATURE_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.SPELL_RESISTANCE_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.SPELL_RESISTANCE_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.DUNE_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.DUNE_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.SYMMETRY_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.SYMMETRY_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.SPIRIT_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.SPIRIT_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.SOUND_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.SOUND_ESSENCE.get());
        event.register((stack, tintIndex) -> xldvogxgyb.GEO_ESSENCE.get().getItemColor().getRGB(),
                qdrlwhzahf.GEO_ESSENCE.get());
    }

    @SubscribeEvent
    public static void registerScreens(net.neoforged.neoforge.client.event.RegisterMenuScreensEvent event) {
        event.register(xespafjnio.STORAGE.get(), StorageScreen::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent event) {
        // Key mappings must be registered during this event or they never appear in controls.
        event.register(ModKeyMappings.PING_ITEM);
    }
}
