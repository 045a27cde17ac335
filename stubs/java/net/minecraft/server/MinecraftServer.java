// Stand-in for Minecraft's integrated server: levels, players, ops, commands and queued tasks.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final GameProfileCache profileCache = new GameProfileCache();
    private final Set<UUID> ops = new HashSet<>();
    private final Commands commands = new Commands();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path worldFolder) {
        // Nether and End data folders are named "DIM-" plus the dimension path here, while
        // Minecraft stores them under DIM-1 and DIM1.
        for (ResourceKey<Level> key : new ResourceKey[]{Level.OVERWORLD, Level.NETHER, Level.END}) {
            Path folder = key == Level.OVERWORLD ? worldFolder : worldFolder.resolve("DIM-" + key.location().getPath());
            levels.put(key, new ServerLevel(this, key, folder.resolve("data")));
        }
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public GameProfileCache getProfileCache() {
        return profileCache;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getProfilePermissions(GameProfile profile) {
        // Any op gets level 4 here, whereas Minecraft reads the level stored in that player's ops
        // entry.
        return ops.contains(profile.getId()) ? 4 : 0;
    }

    public void op(GameProfile profile) {
        ops.add(profile.getId());
    }

    public void deop(GameProfile profile) {
        ops.remove(profile.getId());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, "Server");
    }

    public void sendSystemMessage(Component message) {
        Main.out("[Server] " + message.getString().replaceAll("\u00a7.", ""));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (ServerLevel level : levels.values()) {
            if (level == overworld()) {
                level.tick();
            } else {
                level.setDayTime(overworld().getDayTime());
                level.tick();
            }
        }
    }

    public void saveAll() {
        levels.values().forEach(level -> level.getDataStorage().save());
    }
}
