/*
 * Runs a script as a player with no prior join, which shows that a prefixed line works for a new
 * name, that a permission-gated command is hidden, and that an unknown script line is echoed as "?
 * line".
 */
package net.lanraria.host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.lanraria.Host;

class LauncherTest {
    @Test
    void remotePlayerTypesCommandsAndLeaves() {
        List<String> out = Host.run("Lars> /lanraria bloodmoon status", "Lars> /loja", "leave Lars", "frobnicate");
        // /lanraria needs permission 2, so a fresh remote player does not even see it.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[Lars] Unknown command")), out::toString);
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[Lars <- lanraria:open_shop_list_screen]")), out::toString);
        assertTrue(out.contains("? frobnicate"), out::toString);
    }
}
