// Stand-in for Minecraft's Minecraft (the client): only what the lanraria mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final ToastComponent toasts = new ToastComponent(this);
    private final PackRepository resourcePackRepository = new PackRepository();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * A null screen just clears the current one here, whereas Minecraft shows the title screen
     * when no world is loaded.
     */
    public void setScreen(Screen screen) {
        Screen old = this.screen;
        if (screen != null && NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(old, screen)).isCanceled()) {
            return;
        }
        if (old != null && screen != old) {
            old.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            Main.out("[screen] " + screen.getClass().getSimpleName());
        }
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ToastComponent getToasts() {
        return toasts;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public boolean isPaused() {
        return screen != null && screen.isPauseScreen();
    }

    /**
     * Tasks always wait for runAllTasks here, whereas Minecraft runs a task at once when called on
     * its own thread outside another task.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
