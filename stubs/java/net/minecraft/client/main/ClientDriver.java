// Stand-in for the client's game loop and input (host driver): only what the launcher and the tests call.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.GatherEffectScreenTooltipsEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class ClientDriver {
    /**
     * The partial tick is always 1.0, both here and in the screen render calls below, unlike the
     * game, which passes the real fraction of the current tick.
     */
    private static final DeltaTracker DELTA = () -> 1.0F;
    /**
     * The pointer starts at -1,-1, away from every widget, and moves only when click is called, so
     * nothing is hovered until then.
     */
    private static double mouseX = -1;
    private static double mouseY = -1;
    private static GuiGraphics lastFrame;

    private ClientDriver() {
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        mc.runAllTasks();
        if (mc.screen != null) {
            mc.screen.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        frame();
    }

    public static GuiGraphics lastFrame() {
        return lastFrame;
    }

    private static void frame() {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics g = new GuiGraphics(mc);
        if (mc.level != null && mc.player != null) {
            // Pitch and roll are always passed as 0 and only yaw comes from the player, while the
            // game fills in all three from the camera.
            ViewportEvent.ComputeCameraAngles camera = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(mc.player.getYRot(), 0, 0));
            g.records().add(String.format(Locale.ROOT, "camera %.2f,%.2f,%.2f", camera.getYaw(), camera.getPitch(), camera.getRoll()));
            for (Player other : mc.level.players()) {
                if (other != mc.player && !NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(other)).isCanceled()) {
                    g.records().add("player " + other.getName().getString());
                }
            }
            BlockState eyeBlock = mc.level.getBlockState(BlockPos.containing(mc.player.getEyePosition()));
            if (!eyeBlock.isAir() && !NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(mc.player)).isCanceled()) {
                g.records().add("overlay " + BuiltInRegistries.BLOCK.getKey(eyeBlock.getBlock()));
            }
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, DELTA));
        }
        Screen screen = mc.screen;
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, g, (int) mouseX, (int) mouseY, 1.0F)).isCanceled()) {
            screen.render(g, (int) mouseX, (int) mouseY, 1.0F);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, g, (int) mouseX, (int) mouseY, 1.0F));
        }
        mc.getToasts().render(g);
        lastFrame = g;
    }

    public static List<String> screen() {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        List<String> out = new ArrayList<>();
        if (screen == null) {
            out.add("screen none");
        } else {
            out.add("screen " + name(screen) + " \"" + screen.getTitle().getString() + "\"");
            for (Renderable r : screen.renderables) {
                if (r instanceof AbstractWidget w) {
                    out.add("widget " + name(w) + " \"" + w.getMessage().getString() + "\" at " + w.getX() + "," + w.getY() + " "
                            + w.getWidth() + "x" + w.getHeight() + (w.active ? "" : " inactive") + (w.visible ? "" : " hidden")
                            + (w instanceof EditBox box ? " value \"" + box.getValue() + "\"" : ""));
                }
            }
            if (screen instanceof AbstractContainerScreen<?> container) {
                Slot slot = container.getSlotUnderMouse();
                if (slot != null && slot.hasItem()) {
                    out.add("slot tooltip " + GuiGraphics.quote(Screen.getTooltipFromItem(mc, slot.getItem())));
                }
                for (MobEffectInstance effect : mc.player.getActiveEffects()) {
                    int level = effect.getAmplifier() + 1;
                    int seconds = effect.getDuration() / 20;
                    Component name = Component.translatable(effect.getEffect().value().getDescriptionId());
                    // Durations of an hour or more stay in minutes here: 72000 ticks is 3600 s,
                    // which shows as "60:00", whereas the game adds an hours field.
                    List<Component> tooltip = new ArrayList<>(List.of(level < 2 || level > 10 ? name
                            : Component.empty().append(name).append(" ").append(Component.translatable("enchantment.level." + level)),
                            effect.getDuration() < 0 ? Component.translatable("effect.duration.infinite")
                            : Component.literal(String.format("%d:%02d", seconds / 60, seconds % 60))));
                    NeoForge.EVENT_BUS.post(new GatherEffectScreenTooltipsEvent(container, effect, tooltip));
                    out.add("effect tooltip " + GuiGraphics.quote(tooltip));
                }
            }
        }
        if (lastFrame != null) {
            lastFrame.records().forEach(r -> out.add("  " + r));
        }
        return out;
    }

    private static String name(Object o) {
        String name = o.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static void click(double x, double y) {
        Minecraft mc = Minecraft.getInstance();
        mouseX = x;
        mouseY = y;
        Screen screen = mc.screen;
        if (screen == null) {
            return;
        }
        screen.mouseMoved(x, y);
        frame();
        // Only the left button (0) is pressed and released, at the same point, with a frame before
        // and after. No drag or move-with-button events are sent.
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, 0)).isCanceled()) {
            screen.mouseClicked(x, y, 0);
        }
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, x, y, 0)).isCanceled()) {
            screen.mouseReleased(x, y, 0);
        }
        frame();
    }

    public static void type(String text) {
        // Characters go straight to the screen, with no ScreenEvent.CharacterTyped events, which
        // the game posts around each typed character.
        for (char c : text.toCharArray()) {
            if (Minecraft.getInstance().screen != null) {
                Minecraft.getInstance().screen.charTyped(c, 0);
            }
        }
        frame();
    }

    public static void key(String name, boolean shift) {
        Minecraft mc = Minecraft.getInstance();
        int keyCode;
        try {
            keyCode = GLFW.class.getField("GLFW_KEY_" + name.toUpperCase(Locale.ROOT)).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown key: " + name);
        }
        int scanCode = GLFW.glfwGetKeyScancode(keyCode);
        if (shift) {
            InputConstants.HELD_KEYS.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
        try {
            Screen screen = mc.screen;
            if (screen != null) {
                int modifiers = shift ? GLFW.GLFW_MOD_SHIFT : 0;
                if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, scanCode, modifiers)).isCanceled()) {
                    screen.keyPressed(keyCode, scanCode, modifiers);
                }
            } else if (mc.player != null && keyCode == GLFW.GLFW_KEY_T) {
                mc.setScreen(new ChatScreen(""));
            } else if (mc.player != null && keyCode == GLFW.GLFW_KEY_P) {
                mc.setScreen(new SocialInteractionsScreen());
            }
        } finally {
            InputConstants.HELD_KEYS.remove(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
        frame();
    }
}
