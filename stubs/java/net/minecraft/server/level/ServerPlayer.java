// Stand-in for Minecraft's ServerPlayer: only what the lanraria mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermissions(int level) {
        return server.getProfilePermissions(getGameProfile()) >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, server.getProfilePermissions(getGameProfile()), getGameProfile().getName());
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    /**
     * The overlay flag is ignored here, so action-bar messages go to chat, unlike Minecraft.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        connection.chat(message);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != serverLevel()) {
            serverLevel().removeEntity(this);
            setPos(x, y, z);
            level.addFreshEntity(this);
        }
        setPos(x, y, z);
        setYRot(yaw);
        Main.out("[tp] " + getGameProfile().getName() + " -> " + level.dimension().location() + " "
                + String.format(java.util.Locale.ROOT, "%.1f %.1f %.1f", x, y, z));
    }

    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        connection.openScreen(containerMenu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    @Override
    protected void die(DamageSource source) {
        removeAllEffects();
        keepAttachmentsOnDeath();
        setHealth(getMaxHealth());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }
}
