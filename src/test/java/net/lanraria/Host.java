package net.lanraria;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

/**
 * Boots the stand-in host once per test JVM, as the launcher does, and drives it with launcher lines.
 */
public final class Host {
    static {
        try {
            // Runs once, when a test first touches Host; a temp directory failure fails class
            // initialisation.
            Main.boot("Alice", List.of("irons_spellbooks"), Files.createTempDirectory("lanraria-test"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Host() {
    }

    /** Runs launcher input lines and returns the lines the host printed meanwhile. */
    public static List<String> run(String... lines) {
        // Only lines logged after this index belong to this call.
        int from = Main.log().size();
        for (String line : lines) {
            Main.handle(line);
        }
        // Copied so later logging doesn't change the returned list.
        return List.copyOf(Main.log().subList(from, Main.log().size()));
    }

    /** The server copy of an online player, joining them first when new. */
    public static ServerPlayer player(String name) {
        ServerPlayer player = Main.server().getPlayerList().getPlayerByName(name);
        return player != null ? player : Main.join(name, false);
    }

    public static ServerPlayer alice() {
        return Main.localServerPlayer();
    }
}
