/*
 * Checks the vanish and jadename commands by running commands through Host and searching the
 * shared Main.log for chat replies and for packet lines of the form "[viewer <- channel] payload".
 * Vanishing hides a player from non-op viewers through a player info removal, an entity removal
 * and a name payload without the name, while op viewers keep all three. Custom names are kept in
 * NameStorage, mirrored into PlayerNamesClientState, and reach clients both when they change and
 * when a player joins. undo() resets Alice and Vera after each test.
 */
package net.lanraria.vanish;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.lanraria.Host;
import net.lanraria.omniq.VanishVisibility;
import net.lanraria.sboqf.psfrx.PlayerNamesClientState;
import net.lanraria.zgegp.qypru.NameStorage;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class VanishNameTest {
    private static final UUID ALICE = Host.alice().getUUID();

    /**
     * Substring match over all lines, so a check may give just the start of a packet line. An
     * empty list gives false.
     */
    public static boolean has(List<String> out, String part) {
        return out.stream().anyMatch(l -> l.contains(part));
    }

    /**
     * For example, name("Vera", id, "Ally") gives "[Vera <- lanraria:sync_jade_player_name]
     * NamePayload[playerUUID=id, hasCustomName=true, customName=Ally]". A null name ends the text
     * at hasCustomName=false, which still matches as a substring.
     */
    static String name(String viewer, UUID target, String name) {
        return "[" + viewer + " <- lanraria:sync_jade_player_name] NamePayload[playerUUID=" + target
                + (name == null ? ", hasCustomName=false" : ", hasCustomName=true, customName=" + name + "]");
    }

    @AfterEach
    void undo() {
        // Resets vanish and names on Alice and Vera only. Tests that add Otto, Nils or Nora make
        // those players leave themselves.
        Host.run("/vanish false", "/vanish Vera false", "/lanraria jadename clearself", "/lanraria jadename clear Vera");
    }

    @Test
    void vanishTogglesAndSetsForSelfAndForAPlayer() {
        ServerPlayer vera = Host.player("Vera");
        List<String> out = Host.run("/vanish");
        assertTrue(has(out, "[Alice] [Lanraria] Vanish ativado para Alice."));
        assertTrue(VanishVisibility.isVanished(Host.alice()));
        out = Host.run("/vanish", "/vanish false", "/vanish true");
        assertTrue(has(out, "Vanish desativado para Alice.") && has(out, "O vanish de Alice já está nesse estado."));
        assertTrue(has(out, "Vanish ativado para Alice."));

        out = Host.run("/vanish Vera", "/vanish Vera false", "/vanish Vera true");
        assertTrue(has(out, "Vanish ativado para Vera.") && has(out, "Vanish desativado para Vera."));
        assertTrue(VanishVisibility.isVanished(vera));
        // 1000 damage, far above a player's health, kills Vera, and her vanish must survive the
        // respawn.
        vera.hurt(vera.level().damageSources().generic(), 1000);
        assertTrue(VanishVisibility.isVanished(vera), "vanish kept through death");
    }

    @Test
    void nonOpViewerLosesTheTargetWhileOpViewerKeepsIt() {
        Host.player("Vera");
        Host.player("Otto");
        // Otto is op and Alice has a custom name, so the two viewers must see different things
        // when she vanishes.
        Host.run("/op Otto", "/lanraria jadename setself Ally");
        List<String> out = Host.run("/vanish");
        assertTrue(has(out, "[Vera <- ClientboundPlayerInfoRemovePacket] ClientboundPlayerInfoRemovePacket[profileIds=[" + ALICE + "]]"));
        assertTrue(has(out, name("Vera", ALICE, null)));
        assertTrue(has(out, "[Vera <- EntityPacket] EntityPacket[action=remove, entity=Alice]"));
        assertFalse(has(out, "[Otto <- ClientboundPlayerInfoRemovePacket]") || has(out, "[Otto <- EntityPacket]"));
        assertTrue(has(out, name("Otto", ALICE, "Ally")));
        out = Host.run("join Nora");
        // A joining non-op is treated like Vera: Alice's name is withheld and her entity is
        // removed.
        assertTrue(has(out, name("Nora", ALICE, null)) && !has(out, name("Nora", ALICE, "Ally")), "joiner gets no hidden name");
        assertTrue(has(out, "[Nora <- EntityPacket] EntityPacket[action=remove, entity=Alice]"), "non-op joiner stops tracking");
        // Otto vanishes and logs back in. As an op he still gets Alice in the player list, and
        // Vera loses him again.
        Host.run("leave Nora", "/vanish Otto true", "leave Otto");
        out = Host.run("join Otto");
        assertTrue(has(out, "[Otto <- ClientboundPlayerInfoUpdatePacket] ClientboundPlayerInfoUpdatePacket[entries=[Alice]]"));
        assertTrue(has(out, "[Vera <- EntityPacket] EntityPacket[action=remove, entity=Otto]"), "still vanished after logging back in");
        Host.run("/vanish Otto false");

        out = Host.run("/vanish");
        assertTrue(has(out, "[Vera <- ClientboundPlayerInfoUpdatePacket] ClientboundPlayerInfoUpdatePacket[entries=[Alice]]"));
        assertTrue(has(out, name("Vera", ALICE, "Ally")));
        assertTrue(has(out, "[Vera <- EntityPacket] EntityPacket[action=add, entity=Alice]"));
        Host.run("leave Otto");
    }

    @Test
    void vanishingAnAlreadyVanishedPlayerOnlySaysSo() {
        Host.player("Vera");
        Host.run("/vanish Vera true");
        List<String> out = Host.run("/vanish Vera true");
        assertTrue(has(out, "[Alice] [Lanraria] O vanish de Vera já está nesse estado."));
        // Packet lines contain " <- ", so a vanish that changes nothing may send no packet at all.
        assertFalse(has(out, " <- "), out.toString());
    }

    @Test
    void jadenameSetShowClearAndSelfFormsReachEveryClient() {
        UUID vera = Host.player("Vera").getUUID();
        // &6 is stored and sent as §6, while the reply prints the name without the colour code.
        List<String> out = Host.run("/lanraria jadename set Vera &6Ve ra");
        assertTrue(has(out, "[Alice] [Lanraria] Nome de Vera definido como Ve ra."));
        assertTrue(has(out, name("Vera", vera, "§6Ve ra")));
        assertEquals("§6Ve ra", NameStorage.get(Main.server().overworld()).getName(vera));
        assertEquals("§6Ve ra", PlayerNamesClientState.getName(vera));
        assertTrue(has(Host.run("/lanraria jadename show Vera"), "[Alice] [Lanraria] Nome de Vera: Ve ra"));

        // Nils is named while offline: the name is stored, then exchanged when he joins.
        UUID nils = Host.player("Nils").getUUID();
        Host.run("leave Nils", "/lanraria jadename set Nils Nilo");
        out = Host.run("join Nils");
        // Names go both ways on join: Nils gets Vera's name, and Vera gets the name set while Nils
        // was offline.
        assertTrue(has(out, name("Nils", vera, "§6Ve ra")) && has(out, name("Vera", nils, "Nilo")));
        Host.run("leave Nils", "/lanraria jadename clear Nils");

        out = Host.run("/lanraria jadename clear Vera");
        assertTrue(has(out, "Nome personalizado de Vera removido.") && has(out, name("Vera", vera, null)));
        assertNull(PlayerNamesClientState.getName(vera));

        Host.run("/lanraria jadename setself Ally");
        assertEquals("Ally", PlayerNamesClientState.getName(ALICE));
        assertTrue(has(Host.run("/lanraria jadename showself"), "Nome de Alice: Ally"));
        assertTrue(has(Host.run("/lanraria jadename clearself"), name("Vera", ALICE, null)));
        assertNull(NameStorage.get(Main.server().overworld()).getName(ALICE));
    }

    @Test
    void jadenameNormalisesRefusesBlankAndShowsNone() {
        UUID vera = Host.player("Vera").getUUID();
        assertTrue(has(Host.run("/lanraria jadename show Vera"), "[Alice] [Lanraria] Vera não tem nome personalizado."));
        // Example: &aA\nB becomes §aA B, with the & code turned into § and the newline into a
        // space.
        Host.run("/lanraria jadename set Vera &aA\nB");
        assertEquals("§aA B", PlayerNamesClientState.getName(vera));
        // A name of only whitespace is refused: no packet goes out and the stored §aA B stays.
        List<String> out = Host.run("/lanraria jadename set Vera \r\n");
        assertTrue(has(out, "O nome não pode ficar vazio.") && !has(out, " <- "));
        assertEquals("§aA B", NameStorage.get(Main.server().overworld()).getName(vera));
    }
}
