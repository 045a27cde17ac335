/*
 * Client-side game-bus listeners that change what this player sees: they reset cached client state
 * on logout, mark banned items and rewrite three Malum effect tooltips from config, hide in-block
 * overlays for ghosts, block the social interactions screen, route chat-screen mouse input to
 * eijlrhwrmn overlays, and draw a blood moon tint plus a pulsing anemia overlay with camera sway.
 * The anemia parts share two static fields: onClientTick advances anemiaCameraSwayTime,
 * renderAnemiaOverlay eases anemiaOverlayStrength each GUI frame, and onComputeCameraAngles reads
 * both to scale the sway.
 */
package net.lanraria.psfrx;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.GatherEffectScreenTooltipsEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.lanraria.bnwkb.ModEffects;
import net.lanraria.iovin.psfrx.BannedItemsClientState;
import net.lanraria.nmyjl.wsfqj.ModAttachments;
import net.lanraria.nmyjl.wsfqj.GhostData;
import net.lanraria.sboqf.psfrx.PlayerNamesClientState;
import net.lanraria.wibvi.MalumConfig;
import net.lanraria.wijlz.ozmlf.eijlrhwrmn;

@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * Registry ids of the Malum effects whose tooltips are rewritten when the matching nerf flag
     * in MalumConfig is on.
     */
    private static final ResourceLocation WICKED_EMPOWERMENT_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "wicked_empowerment");
    private static final ResourceLocation HOWLING_GALE_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "howling_gale");
    private static final ResourceLocation BURNING_FERVOR_EFFECT_ID = ResourceLocation.fromNamespaceAndPath("malum", "burning_fervor");
    private static final ResourceLocation ANEMIA_OVERLAY_TEXTURE = ResourceLocation.fromNamespaceAndPath("lanraria", "textures/gui/overlays/anemia_overlay.png");
    /**
     * Formats at most two decimals with a dot separator whatever the user's locale, so 25.0 prints
     * as 25 and 1.25 as 1.25.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Current anemia darkness, from 0 up to at most 0.92, eased toward a target each GUI frame by
     * renderAnemiaOverlay and read by onComputeCameraAngles to scale the sway.
     */
    private static float anemiaOverlayStrength = 0.0F;
    /**
     * Phase for the sway waves; it only advances on ticks while anemia is active and is never
     * reset.
     */
    private static float anemiaCameraSwayTime = 0.0F;

    @SubscribeEvent
    public static void onClientLogout(net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut event) { 
        // Drops downloaded textures, banned-item state and player-name state so nothing from this
        // connection carries into the next one.
        ImageTextureCache.getInstance().clear(); 
        BannedItemsClientState.clear();
        PlayerNamesClientState.clear();
    }

    @SubscribeEvent
    public static void onGatherItemTooltip(ItemTooltipEvent event) {
        // With the bypass flag set, no banned marker is added.
        if (BannedItemsClientState.isBypassEnabled()) return;
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;

        // The registry key is null-checked before the ban lookup; the added line uses the
        // section-sign code §c, which makes it red.
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId != null && BannedItemsClientState.isBanned(itemId)) {
            // Adiciona uma tooltip de item banido
            event.getToolTip().add(Component.literal("§cItem Banido"));
            return;
        }
    }

    /**
     * LOWEST priority makes this run after other listeners, so replaceTooltipBody also removes
     * lines they added before the configured values are appended.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onGatherEffectScreenTooltips(GatherEffectScreenTooltipsEvent event) {
        MobEffectInstance effectInstance = event.getEffectInstance();
        ResourceLocation effectId = BuiltInRegistries.MOB_EFFECT.getKey(effectInstance.getEffect().value());
        if (effectId == null) {
            return;
        }

        List<Component> tooltip = event.getTooltip();
        // Amplifier is zero-based, so amplifier 1 is level 2 and doubles the per-level values
        // below.
        int level = effectInstance.getAmplifier() + 1;

        if (WICKED_EMPOWERMENT_EFFECT_ID.equals(effectId) && MalumConfig.ENABLE_MALUM_WICKED_EMPOWERMENT_NERF.get()) {
            replaceTooltipBody(tooltip);
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_KNOCKBACK_MULTIPLIER.get(), Attributes.ATTACK_KNOCKBACK.value().getDescriptionId()));
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_WICKED_EMPOWERMENT_MAX_HEALTH_MULTIPLIER.get(), Attributes.MAX_HEALTH.value().getDescriptionId()));
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_WICKED_EMPOWERMENT_ATTACK_DAMAGE_MULTIPLIER.get(), Attributes.ATTACK_DAMAGE.value().getDescriptionId()));
            return;
        }

        if (HOWLING_GALE_EFFECT_ID.equals(effectId) && MalumConfig.ENABLE_MALUM_HOWLING_GALE_NERF.get()) {
            replaceTooltipBody(tooltip);
            // Example: a per-level value of 0.05 at level 2 gives 0.1, shown as +10% with [x1.1].
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_HOWLING_GALE_MOVEMENT_SPEED_PER_LEVEL.get() * level, Attributes.MOVEMENT_SPEED.value().getDescriptionId()));
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_HOWLING_GALE_ATTACK_SPEED_PER_LEVEL.get() * level, Attributes.ATTACK_SPEED.value().getDescriptionId()));
            return;
        }

        if (BURNING_FERVOR_EFFECT_ID.equals(effectId) && MalumConfig.ENABLE_MALUM_BURNING_FERVOR_NERF.get()) {
            replaceTooltipBody(tooltip);
            tooltip.add(createAttributeTooltip(MalumConfig.MALUM_BURNING_FERVOR_ATTACK_SPEED_PER_LEVEL.get() * level, Attributes.ATTACK_SPEED.value().getDescriptionId()));
            // Block break speed uses a fixed 0.2 per level instead of a config value; level 1
            // shows +20% with [x1.2].
            tooltip.add(createAttributeTooltip(0.2D * level, Attributes.BLOCK_BREAK_SPEED.value().getDescriptionId()));
        }
    }

    @SubscribeEvent
    public static void onRenderBlockScreenEffect(RenderBlockScreenEffectEvent event) {
        // GhostData is read from the player's attachment on every in-block overlay render.
        GhostData ghostData = event.getPlayer().getData(ModAttachments.GHOST_DATA);

        // Cancela renderização de blocos (vision/overlay) para o fantasma
        if (ghostData.isGhost()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenOpen(net.neoforged.neoforge.client.event.ScreenEvent.Opening event) {
        // Cancelling the Opening event keeps the social interactions screen from replacing the
        // current screen.
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.social.SocialInteractionsScreen) {
            event.setCanceled(true);
        }
    }

    // --- Interactive HUD Interception ---
    @SubscribeEvent
    public static void onScreenMousePressed(net.neoforged.neoforge.client.event.ScreenEvent.MouseButtonPressed.Pre event) {
        // Only while chat is open: every overlay under the cursor gets the click, so overlapping
        // overlays all receive it, and any hit stops the event from reaching chat.
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            for (net.lanraria.wijlz.axzky.BrowserScreen overlay : net.lanraria.wijlz.ozmlf.eijlrhwrmn.getActiveOverlays()) {
                if (overlay.isMouseOver(event.getMouseX(), event.getMouseY())) {
                    overlay.mouseClicked(event.getMouseX(), event.getMouseY(), event.getButton());
                    event.setCanceled(true); // Cancela para a ChatScreen nativa não interferir
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenMouseReleased(net.neoforged.neoforge.client.event.ScreenEvent.MouseButtonReleased.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            // Mirrors the press handler so the release reaches the overlays under the cursor
            // instead of the chat screen.
            for (net.lanraria.wijlz.axzky.BrowserScreen overlay : net.lanraria.wijlz.ozmlf.eijlrhwrmn.getActiveOverlays()) {
                if (overlay.isMouseOver(event.getMouseX(), event.getMouseY())) {
                    overlay.mouseReleased(event.getMouseX(), event.getMouseY(), event.getButton());
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRender(net.neoforged.neoforge.client.event.ScreenEvent.Render.Pre event) {
        if (event.getScreen() instanceof net.minecraft.client.gui.screens.ChatScreen) {
            for (net.lanraria.wijlz.axzky.BrowserScreen overlay : net.lanraria.wijlz.ozmlf.eijlrhwrmn.getActiveOverlays()) {
                // Every overlay gets the cursor position each frame, hovered or not; the event is
                // not cancelled, so chat still draws.
                overlay.mouseMoved(event.getMouseX(), event.getMouseY());
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(net.neoforged.neoforge.client.event.RenderGuiEvent.Post event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (BloodmoonClientState.shouldApplyScreenEffects()) {
            int width = mc.getWindow().getGuiScaledWidth();
            int height = mc.getWindow().getGuiScaledHeight();
            // ARGB colour: red at alpha 0x22, roughly 13% opacity, filled over the whole scaled
            // screen.
            event.getGuiGraphics().fill(0, 0, width, height, 0x22FF0000);
        }

        // Called every frame even without anemia so the strength can ease back down to zero.
        renderAnemiaOverlay(mc, event.getGuiGraphics());

        // Renderiza Overlays in-game (Sem Tela Aberta)
        if (mc.screen == null) {
            // With a screen open, onRenderScreen draws the overlays instead, so these two handlers
            // never both draw them in one frame.
            eijlrhwrmn.renderOverlays(event.getGuiGraphics(), event.getPartialTick().getGameTimeDeltaTicks());
        }
    }

    /**
     * Receives the screen event's partial tick directly, while onRenderGui passes the game-time
     * delta.
     */
    @SubscribeEvent
    public static void onRenderScreen(net.neoforged.neoforge.client.event.ScreenEvent.Render.Post event) {
        // Renderiza Overlays com uma tela aberta
        eijlrhwrmn.renderOverlays(event.getGuiGraphics(), event.getPartialTick());
    }

    @SubscribeEvent
    public static void onClientTick(net.neoforged.neoforge.client.event.ClientTickEvent.Post event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        MobEffectInstance anemia = mc.player != null ? mc.player.getEffect(ModEffects.ANEMIA) : null;
        if (anemia != null) {
            // Sway speed grows with amplifier: 0.045 per tick at amplifier 0, 0.069 at amplifier
            // 2.
            anemiaCameraSwayTime += 0.045F + anemia.getAmplifier() * 0.012F;
        }

        eijlrhwrmn.tickOverlays();
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        // No sway while paused or before a player exists.
        if (mc.player == null || mc.isPaused()) {
            return;
        }

        MobEffectInstance anemia = mc.player.getEffect(ModEffects.ANEMIA);
        if (anemia == null) {
            return;
        }

        int level = anemia.getAmplifier() + 1;
        // The 0.1 floor keeps a small sway between pulses, when the overlay strength is zero.
        float overlayInfluence = Math.max(0.1F, anemiaOverlayStrength);
        // Three waves at different frequencies keep yaw, pitch and roll out of step; at level 1
        // they peak at 0.08, 0.055 and 0.28 degrees times the influence.
        float yawSway = (float) Math.sin(anemiaCameraSwayTime * 0.65F) * (0.08F * level) * overlayInfluence;
        float pitchSway = (float) Math.cos(anemiaCameraSwayTime * 0.48F) * (0.055F * level) * overlayInfluence;
        float rollSway = (float) Math.sin(anemiaCameraSwayTime * 0.31F) * (0.28F * level) * overlayInfluence;

        event.setYaw(event.getYaw() + yawSway);
        event.setPitch(event.getPitch() + pitchSway);
        event.setRoll(event.getRoll() + rollSway);
    }

    /**
     * Turns a fractional bonus into a blue line; amount 0.25 yields +25% <attribute> [x1.25].
     */
    private static Component createAttributeTooltip(double amount, String attributeDescriptionId) {
        String percentText = DECIMAL_FORMAT.format(amount * 100.0D);
        String multiplierText = DECIMAL_FORMAT.format(1.0D + amount);

        return Component.literal("+" + percentText + "% ")
            .withStyle(ChatFormatting.BLUE)
            .append(Component.translatable(attributeDescriptionId).withStyle(ChatFormatting.BLUE))
            .append(Component.literal(" [x" + multiplierText + "]").withStyle(ChatFormatting.BLUE));
    }

    private static void replaceTooltipBody(List<Component> tooltip) {
        // Keeps only the first line; lists with zero or one entry are left unchanged.
        if (tooltip.size() > 1) {
            tooltip.subList(1, tooltip.size()).clear();
        }
    }

    private static void renderAnemiaOverlay(net.minecraft.client.Minecraft mc, GuiGraphics guiGraphics) {
        if (mc.player == null) {
            return;
        }

        MobEffectInstance anemia = mc.player.getEffect(ModEffects.ANEMIA);
        float targetStrength = 0.0F;
        if (anemia != null) {
            int level = anemia.getAmplifier() + 1;
            // Period shrinks 10 ticks per level with a floor of 30: level 1 pulses every 90 ticks,
            // level 7 and above every 30.
            int period = Math.max(30, 100 - level * 10);
            // The window widens with level but stays below the period: level 1 gives 22 ticks of
            // 90, level 8 gives min(29, 50) = 29 of 30.
            int activeWindow = Math.min(period - 1, 18 + level * 4);
            int phase = Math.floorMod(mc.player.tickCount, period);
            float pulseProgress = phase < activeWindow
                ? (float) phase / Math.max(1, activeWindow - 1)
                : 0.0F;
            // Fast rise, slower fall: at level 1, phase 10 gives progress 0.476, fadeIn 1 and
            // fadeOut 0.707, so the shape is 0.707.
            float fadeIn = Math.min(1.0F, pulseProgress * 2.2F);
            float fadeOut = phase < activeWindow ? Math.min(1.0F, (1.0F - pulseProgress) * 1.35F) : 0.0F;
            float pulseShape = phase < activeWindow ? Math.min(fadeIn, fadeOut) : 0.0F;
            int remainingFadeTicks = 18;
            // Scales the pulse down over the effect's last 18 ticks; 9 ticks left gives 0.5.
            float durationFade = Math.min(1.0F, (float) anemia.getDuration() / remainingFadeTicks);
            // 0.58 at level 1, plus 0.1 per level, capped at 0.92 from level 5.
            float baseDarkness = Math.min(0.92F, 0.48F + level * 0.1F);
            targetStrength = baseDarkness * pulseShape * durationFade;
        }

        // Darkens faster than it clears: from 0 toward a target of 0.58, the first frame adds
        // 0.1044.
        float smoothing = targetStrength > anemiaOverlayStrength ? 0.18F : 0.08F;
        anemiaOverlayStrength += (targetStrength - anemiaOverlayStrength) * smoothing;
        // Snapping to zero ends the easing tail and skips all GL state changes once the overlay is
        // invisible.
        if (anemiaOverlayStrength < 0.01F) {
            anemiaOverlayStrength = 0.0F;
            return;
        }

        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        // Colour result is dest times (1 minus source colour), so bright texels darken the scene
        // and black ones leave it alone; alpha blends normally.
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.ZERO,
            GlStateManager.DestFactor.ONE_MINUS_SRC_COLOR,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        );
        guiGraphics.setColor(anemiaOverlayStrength, anemiaOverlayStrength, anemiaOverlayStrength, anemiaOverlayStrength);
        guiGraphics.blit(ANEMIA_OVERLAY_TEXTURE, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
        // Colour, blend, depth mask and depth test are restored so later GUI drawing is not
        // affected.
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
