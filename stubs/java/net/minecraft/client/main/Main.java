// Stand-in for Minecraft's client main: the launcher that loads the mod, starts the integrated server and reads input lines.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class Main {
    private static final List<String> LOG = new CopyOnWriteArrayList<>();
    private static final Pattern AS_PLAYER = Pattern.compile("^(\\w+)> (/.*)$");
    private static Path gameDir;
    private static MinecraftServer server;
    private static ServerPlayer local;
    private static String localName;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        String username = "Dev";
        List<String> mods = new ArrayList<>();
        // Only --username and --mods are read, as flag-value pairs. Any other pair is skipped, and
        // a trailing flag with no value is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--username")) {
                username = args[i + 1];
            } else if (args[i].equals("--mods")) {
                mods.addAll(List.of(args[i + 1].split(",")));
            }
        }
        boot(username, mods, Path.of("run"));
        try {
            skinmirror.SkinMirrorServer.start(8765);
        } catch (IOException e) {
            out("Espelho de skins local indisponível na porta 8765: " + e.getMessage());
        }
        // No game window is opened. Instead, the process reads one command per line from standard
        // input until the input ends, then logs everyone out, saves and exits.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) {
                    handle(line.trim());
                }
            } catch (RuntimeException e) {
                out("? " + line + ": " + e.getMessage());
            }
        }
        stopServer();
        System.exit(0);
    }

    public static void out(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    public static List<String> log() {
        return LOG;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static ServerPlayer localServerPlayer() {
        return local;
    }

    public static boolean isLocal(ServerPlayer player) {
        return player == local;
    }

    public static void boot(String username, Collection<String> mods, Path dir) throws IOException {
        gameDir = dir;
        localName = username;
        // The minecraft and neoforge entries get fixed version strings rather than ones read from
        // a running game.
        ModList.get().add("minecraft", "1.21.1");
        ModList.get().add("neoforge", "21.1.77");
        for (InputStream toml : java.util.Collections.list(Main.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))
                .stream().map(Main::open).toList()) {
            String text = new String(toml.readAllBytes(), StandardCharsets.UTF_8);
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            Matcher version = Pattern.compile("(?m)^\\s*version\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (id.find()) {
                ModList.get().add(id.group(1), version.find() ? version.group(1) : "0");
            }
        }
        mods.forEach(StandInMods::present);
        Items.AIR.asItem();
        net.luckperms.standin.LuckPermsStandin.enable();
        Minecraft mc = Minecraft.getInstance();
        mc.getResourcePackRepository().select(new Pack("vanilla", Component.literal("Default"), PackSource.BUILT_IN, false));
        mc.getResourcePackRepository().select(new Pack("mod_resources", Component.literal("Mod Resources"), PackSource.DEFAULT, false));
        mc.getResourcePackRepository().select(new Pack("mod/lanraria", Component.literal("Lanraria"), PackSource.DEFAULT, true));
        ModLoader.load(net.lanraria.Lanraria.class, dir.resolve("config"));
        out("Mods carregados: " + String.join(", ", ModList.get().getMods().stream().map(m -> m.getModId() + " " + m.getVersion()).toList()));
        startServer();
    }

    private static InputStream open(java.net.URL url) {
        try {
            return url.openStream();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void startServer() {
        server = new MinecraftServer(gameDir.resolve("world"));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        local = join(localName, true);
    }

    public static void restartServer() {
        stopServer();
        startServer();
    }

    private static void stopServer() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(Minecraft.getInstance().player));
        for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) {
            leave(player);
        }
        server.saveAll();
        Minecraft.getInstance().setScreen(null);
    }

    public static ServerPlayer join(String name, boolean isLocal) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.getProfileCache().add(profile);
        server.getPlayerList().getPlayers().add(player);
        if (isLocal) {
            server.op(profile);
            local = player;
            Minecraft mc = Minecraft.getInstance();
            mc.level = new ClientLevel(player.level().dimension());
            mc.player = new LocalPlayer(mc.level, profile);
            mc.level.addFreshEntity(mc.player);
        }
        // Only the player's attachments are loaded and saved in the playerdata file, not the full
        // player record (inventory, position) that the game stores there.
        playerData(player, false);
        server.overworld().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void leave(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerData(player, true);
        player.serverLevel().removeEntity(player);
        server.getPlayerList().getPlayers().remove(player);
    }

    private static void playerData(ServerPlayer player, boolean save) {
        Path file = gameDir.resolve("world/playerdata/" + player.getUUID() + ".dat");
        try {
            if (save) {
                NbtIo.writeCompressed(player.saveAttachments(), file);
            } else if (Files.exists(file)) {
                player.loadAttachments(NbtIo.readCompressed(file));
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Server and client run in lockstep on one thread: each server tick is followed by copying
     * time and local player state to the client and by one client tick with a frame. The real game
     * runs them separately.
     */
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
            Minecraft mc = Minecraft.getInstance();
            mc.level.syncTime(local.serverLevel().getGameTime(), local.serverLevel().getDayTime());
            mc.player.syncFrom(local);
            mc.level.players().forEach(p -> p.tickCount++);
            ClientDriver.tick();
        }
    }

    public static void clientPacket(Packet<?> packet) {
        ClientLevel level = Minecraft.getInstance().level;
        // Of all packets, only player add/remove entity packets reach the client level, matched by
        // player name. Every other packet is dropped.
        if (packet instanceof ChunkMap.EntityPacket entity && level != null) {
            ServerPlayer other = server.getPlayerList().getPlayerByName(entity.entity());
            if (other != null && entity.action().equals("add")) {
                level.addFreshEntity(new RemotePlayer(level, other.getGameProfile()));
            } else if (other != null) {
                level.removePlayer(other.getUUID());
            }
        }
    }

    public static void clientOpenMenu(AbstractContainerMenu menu, Component title) {
        Minecraft mc = Minecraft.getInstance();
        mc.player.containerMenu = menu;
        mc.setScreen(RegisterMenuScreensEvent.create(menu, mc.player.getInventory(), title));
    }

    /**
     * A leading "/" runs a command as the local client player. "name> /cmd" runs it as that named
     * player, joining them first if they are not online.
     */
    public static void handle(String line) {
        Matcher asPlayer = AS_PLAYER.matcher(line);
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            Minecraft.getInstance().player.connection.sendCommand(line.substring(1));
        } else if (asPlayer.matches()) {
            ServerPlayer player = server.getPlayerList().getPlayerByName(asPlayer.group(1));
            if (player == null) {
                player = join(asPlayer.group(1), false);
            }
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), asPlayer.group(2));
        } else if (words[0].equals("join") && words.length == 2) {
            join(words[1], false);
        } else if (words[0].equals("leave") && words.length == 2 && server.getPlayerList().getPlayerByName(words[1]) != null
                && !words[1].equalsIgnoreCase(localName)) {
            // A leave for the local player's name, compared without case, never gets here and
            // falls through to "? line".
            leave(server.getPlayerList().getPlayerByName(words[1]));
        } else if (words[0].equals("tick")) {
            tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (words[0].equals("screen")) {
            ClientDriver.screen().forEach(Main::out);
        } else if (words[0].equals("click") && words.length == 3) {
            ClientDriver.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (words[0].equals("type") && words.length > 1) {
            // Everything after the five characters "type " is typed, including extra spaces, so
            // "type  a" types " a".
            ClientDriver.type(line.substring(5));
        } else if (words[0].equals("key") && words.length > 1) {
            ClientDriver.key(words[1], words.length > 2 && words[2].equals("shift"));
        } else {
            out("? " + line);
        }
    }
}
