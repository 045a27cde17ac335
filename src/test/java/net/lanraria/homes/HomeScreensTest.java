/*
 * Exercises the client-side home and shop screens by reading the records of the last drawn frame
 * and sending clicks, key presses and typed text through Host.run. Widgets are found either by the
 * text that a frame record places at a position or by their index among the screen's renderables.
 * Each test checks the chat lines that its clicks produce, together with what HomeStorage and
 * ShopStorage hold afterwards. All actions run as Alice, and cleanUp removes her homes, re-ops her
 * and closes the screen after every test.
 */
package net.lanraria.homes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.lanraria.Host;
import net.lanraria.ozmlf.SetShopPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.client.main.Main;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HomeScreensTest {
    /**
     * Resolved once when the class loads and used as the owner key for every storage lookup in
     * this class.
     */
    private static final UUID ALICE = Host.alice().getUUID();

    @AfterEach
    void cleanUp() {
        // Iterates over a copy of the names, so the loop is unaffected by whatever removeHome does
        // to the stored map.
        List.copyOf(HomeCommandsTest.homes().getHomes(ALICE).keySet()).forEach(n -> HomeCommandsTest.homes().removeHome(ALICE, n));
        // Some tests deop Alice partway through; re-opping here restores op even after a failed
        // assertion.
        Main.server().op(Host.alice().getGameProfile());
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * One string per drawn element of the last client frame, e.g. text "X: 10" at 239,60, which
     * the lookups below parse.
     */
    static List<String> drawn() {
        return ClientDriver.lastFrame().records();
    }

    /**
     * Clicks the widget's centre; integer division rounds down, so a 7-wide widget at x=100 is
     * clicked at x=103.
     */
    static List<String> click(AbstractWidget w) {
        return Host.run("click " + (w.getX() + w.getWidth() / 2) + " " + (w.getY() + w.getHeight() / 2));
    }

    static List<String> clickText(String text) {
        for (String r : drawn()) {
            // The record must match whole, and Pattern.quote keeps spaces or symbols in the text
            // from acting as regex.
            Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (-?\\d+),(-?\\d+)").matcher(r);
            if (m.matches()) {
                // The click lands two pixels right of and below the reported text origin, which
                // puts it inside the row or button holding the text.
                return Host.run("click " + (Integer.parseInt(m.group(1)) + 2) + " " + (Integer.parseInt(m.group(2)) + 2));
            }
        }
        throw new AssertionError(text + " not drawn: " + drawn());
    }

    /**
     * Keeps only AbstractWidget renderables, in the screen's own order, which the index-based
     * helpers rely on.
     */
    static List<AbstractWidget> widgets() {
        return Minecraft.getInstance().screen.renderables.stream()
                .filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    static List<String> deleteX() {
        // The delete control is the first widget exactly 7 pixels wide, and orElseThrow fails the
        // test when none is on screen.
        return click(widgets().stream().filter(w -> w.getWidth() == 7).findFirst().orElseThrow());
    }

    /**
     * Depends on the widget order of the set screens: index 0 is the name box, 1 is the colour box
     * and 2 is the confirm button.
     */
    static List<String> fillSetScreen(String name, String hex) {
        List<AbstractWidget> w = widgets();
        click(w.get(0));
        Host.run("type " + name);
        click(w.get(1));
        // Six backspaces clear the colour box before the new hex value is typed, so old digits are
        // not left in front of it.
        for (int i = 0; i < 6; i++) {
            Host.run("key backspace");
        }
        Host.run("type " + hex);
        return click(w.get(2));
    }

    @Test
    void homesScreenSelectsTeleportsAndDeletes() {
        // The first home sits at 10.4 70 -5.6 so that the detail panel's whole-number display, X
        // 10 and Z -6, can be checked.
        Host.run("/tp 10.4 70 -5.6", "/sethome tela um", "/tp 0 64 0", "/sethome tela dois", "/tp 50 64 50");
        // The screen shows up in the tick output, after the server's reply has reached the client.
        assertTrue(Host.run("/home", "tick").contains("[screen] HomesScreen"));
        clickText("tela um");
        assertTrue(drawn().containsAll(List.of("text \"Overworld\" at 239,50", "text \"X: 10\" at 239,60",
                "text \"Y: 70\" at 239,70", "text \"Z: -6\" at 239,80")), drawn()::toString);
        // The teleport goes to the stored coordinates 10.4 and -5.6, not to the rounded values the
        // panel shows.
        List<String> out = clickText("Teleport");
        assertTrue(out.contains("[Alice] [Lanraria] Teleportando para a home tela um..."), out::toString);
        assertTrue(Host.run("tick").contains("[tp] Alice -> minecraft:overworld 10.4 70.0 -5.6"));
        Host.run("/home", "tick");
        clickText("tela dois");
        // Deleting from the list answers with the same message as /delhome, and only the other
        // home remains.
        assertEquals(List.of("[Alice] [Lanraria] Home tela dois removida!"), deleteX());
        assertEquals(List.of("tela um"), List.copyOf(HomeCommandsTest.homes().getHomes(ALICE).keySet()));
    }

    @Test
    void devHomeScreenActsOnAnotherPlayersHomes() {
        UUID hanne = Host.player("Hanne").getUUID();
        Host.player("Hanne").teleportTo(Main.server().overworld(), -8, 64, 8, 0, 0);
        // As an op, /dev_home lists another player's homes on Alice's client.
        Host.run("Hanne> /sethome jardim", "Hanne> /sethome porao", "/tp 0 64 0", "/dev_home Hanne", "tick");
        // A non-op does not see /dev_home at all, so the dispatcher answers Unknown command.
        assertTrue(Host.run("Hanne> /dev_home Alice").get(0).startsWith("[Hanne] Unknown command"));
        clickText("jardim");
        // Teleporting from another player's list names the home as owner:name.
        assertTrue(clickText("Teleport").contains("[Alice] [Lanraria] Teleportando para a home Hanne:jardim..."));
        assertTrue(Host.run("tick").contains("[tp] Alice -> minecraft:overworld -8.0 64.0 8.0"));
        Host.run("/dev_home Hanne", "tick");
        clickText("porao");
        // Alice is deopped while the screen stays open, so the delete is refused by the server's
        // check when the request arrives, and the home is kept.
        Host.run("/deop Alice");
        assertEquals(List.of("[Alice] Você não tem permissão para deletar homes de outros jogadores."), deleteX());
        assertNotNull(HomeCommandsTest.homes().getHome(hanne, "porao"));
        Main.server().op(Host.alice().getGameProfile());
        Host.run("/dev_home Hanne", "tick");
        clickText("porao");
        assertEquals(List.of("[Alice] [Lanraria] Home porao removida!"), deleteX());
        assertNull(HomeCommandsTest.homes().getHome(hanne, "porao"));
    }

    @Test
    void setScreensSendPayloadsUnderTheSameRules() {
        // /sethome with no name opens SetHomeScreen instead of storing a home.
        assertTrue(Host.run("/tp 3 64 4", "/sethome", "tick").contains("[screen] SetHomeScreen"));
        assertEquals(List.of("[Alice] [Lanraria] Home jardim alice definida!"), fillSetScreen("jardim alice", "00FF00"));
        // A successful confirm closes the screen.
        assertNull(Minecraft.getInstance().screen);
        assertEquals(0x00FF00, HomeCommandsTest.homes().getHome(ALICE, "jardim alice").getColor().getValue());
        assertEquals(3.0, HomeCommandsTest.homes().getHome(ALICE, "jardim alice").getPos().x);
        Host.run("/sethome", "tick");
        // Confirming with both boxes untouched produces no [Alice] chat line.
        assertFalse(click(widgets().get(2)).stream().anyMatch(l -> l.startsWith("[Alice]")));
        // With jardim alice, b and c stored, Alice is at the limit of 3: the new name d from the
        // screen is refused like the command, while re-entering c overwrites it.
        Host.run("/sethome b", "/sethome c", "/sethome", "tick");
        assertEquals(List.of("[Alice] [Lanraria] Você atingiu o limite de 3 homes."), fillSetScreen("d", "123456"));
        Host.run("/sethome", "tick");
        assertEquals(List.of("[Alice] [Lanraria] Home c definida!"), fillSetScreen("c", "ABCDEF"));
        assertEquals(0xABCDEF, HomeCommandsTest.homes().getHome(ALICE, "c").getColor().getValue());

        // /setloja with no name opens SetShopScreen, which the same fill helper drives.
        assertTrue(Host.run("/tp 12 64 12", "/setloja", "tick").contains("[screen] SetShopScreen"));
        try {
            assertEquals(List.of("[Alice] [Lanraria] Loja vitrine definida!"), fillSetScreen("vitrine", "FF0000"));
            assertEquals(0xFF0000, ShopCommandsTest.shops().getShop("vitrine").getColor().getValue());
            assertTrue(Host.run("/tp 0 64 0", "/loja", "tick").contains("[screen] ShopsScreen"));
            clickText("vitrine");
            assertTrue(drawn().contains("text \"X: 12\" at 239,60"), drawn()::toString);
            assertTrue(clickText("Teleport").contains("[Alice] [Lanraria] Teleportando para a loja vitrine..."));
            assertTrue(Host.run("tick").contains("[tp] Alice -> minecraft:overworld 12.0 64.0 12.0"));
            Host.run("/deop Alice");
            // The payload is sent directly, without the screen, so only the server's permission
            // check stands between it and storage; the reply is the last log line.
            PacketDistributor.sendToServer(new SetShopPayload("proibida", 0));
            assertEquals("[Alice] [Lanraria] Você não tem permissão para definir lojas.", Main.log().get(Main.log().size() - 1));
            assertNull(ShopCommandsTest.shops().getShop("proibida"));
        } finally {
            // Alice is re-opped before /delloja, which needs op.
            Main.server().op(Host.alice().getGameProfile());
            Host.run("/delloja vitrine");
        }
    }
}
