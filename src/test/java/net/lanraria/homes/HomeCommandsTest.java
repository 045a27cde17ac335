/*
 * Drives a running server through Host.run command scripts and checks the chat lines, teleport log
 * records and HomeStorage entries that the home and shop commands produce. A script line of the
 * form "Name> /command" runs as that player, and a line with no prefix runs as Alice. "tick"
 * advances the server, and a teleport is confirmed by the [tp] record it prints. Stored
 * NamedGlobalVec3 entries are read back through homes(). The static helpers homes() and put() are
 * shared with HomeScreensTest, and put only moves a player without setting any home.
 */
package net.lanraria.homes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamresourceful.resourcefullib.common.color.Color;
import earth.terrarium.tempad.api.locations.NamedGlobalVec3;
import java.util.List;
import java.util.UUID;
import net.lanraria.Host;
import net.lanraria.zgegp.qypru.HomeStorage;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class HomeCommandsTest {
    /**
     * Fetches the store from the current server's overworld on every call, so no reference is kept
     * across Main.restartServer.
     */
    static HomeStorage homes() {
        return HomeStorage.get(Main.server().overworld());
    }

    /**
     * Moves the player to an overworld point with pitch 0; a later /sethome stores this position
     * and yaw, as the restart test checks with yaw 45.
     */
    static void put(String name, double x, double y, double z, float yaw) {
        ServerPlayer p = Host.player(name);
        p.teleportTo(Main.server().overworld(), x, y, z, yaw, 0);
    }

    @Test
    void sethomeStoresPlaceAndHomeDoorTakesPlayerThere() {
        ServerPlayer hana = Host.player("Hana");
        // The home is set in the Nether with yaw 90, so the stored dimension and angle differ from
        // those of a player standing in the overworld with yaw 0.
        hana.teleportTo(Main.server().getLevel(Level.NETHER), 3.5, 70, -2.5, 90, 0);
        List<String> out = Host.run("Hana> /sethome forja");
        assertTrue(out.contains("[Hana] [Lanraria] Home forja definida!"), out::toString);
        NamedGlobalVec3 home = homes().getHome(hana.getUUID(), "forja");
        // All five stored fields are compared as one string, so a failure shows every value at
        // once; y prints as 70.0 because positions are doubles.
        assertEquals("3.5 70.0 -2.5 minecraft:the_nether 90.0", home.getPos().x + " " + home.getPos().y + " " + home.getPos().z
                + " " + home.getDimension().location() + " " + home.getAngle());
        // A /sethome with no colour argument leaves the home at Color.DEFAULT.
        assertEquals(Color.DEFAULT.getValue(), home.getColor().getValue());
        // The player is moved back to the overworld first, so the [tp] record has to show a change
        // of dimension.
        put("Hana", 0, 64, 0, 0);
        out = Host.run("Hana> /home forja");
        assertTrue(out.contains("[Hana] [Lanraria] Teleportando para a home forja..."), out::toString);
        // The [tp] record is looked for in the output of the following tick, while /home itself
        // only printed the announcement.
        assertTrue(Host.run("tick").contains("[tp] Hana -> minecraft:the_nether 3.5 70.0 -2.5"));
    }

    @Test
    void fourthHomeRefusedUntilLuckPermsRaisesLimitAndOverwriteAlwaysPasses() {
        UUID hugo = Host.player("Hugo").getUUID();
        // The default limit is 3: a, b and c are stored, and the refusal for d is the last output
        // line.
        List<String> out = Host.run("Hugo> /sethome a", "Hugo> /sethome b", "Hugo> /sethome c", "Hugo> /sethome d");
        assertEquals("[Hugo] [Lanraria] Você atingiu o limite de 3 homes.", out.get(out.size() - 1));
        put("Hugo", 7, 64, 7, 0);
        // Overwriting an existing name still passes at the limit, and x=7 replaces the old
        // position without adding a fourth key.
        assertEquals(List.of("[Hugo] [Lanraria] Home c definida!"), Host.run("Hugo> /sethome c"));
        // The key order a, b, c shows that the overwrite of c kept its place in the map.
        assertEquals(List.of("a", "b", "c"), List.copyOf(homes().getHomes(hugo).keySet()));
        assertEquals(7.0, homes().getHome(hugo, "c").getPos().x);
        try {
            // Granting lanraria.home.limit.5 raises the limit to 5: with three homes stored, d and
            // e pass and f is refused; subList(1, 4) skips the reply to the /lp line.
            out = Host.run("/lp user Hugo permission set lanraria.home.limit.5 true",
                    "Hugo> /sethome d", "Hugo> /sethome e", "Hugo> /sethome f");
            assertEquals(List.of("[Hugo] [Lanraria] Home d definida!", "[Hugo] [Lanraria] Home e definida!",
                    "[Hugo] [Lanraria] Você atingiu o limite de 5 homes."), out.subList(1, 4));
        } finally {
            // The permission is revoked in finally, so a failed assertion does not leave the
            // higher limit for later tests.
            Host.run("/lp user Hugo permission set lanraria.home.limit.5 false");
        }
        // Once the permission is revoked the limit is 3 again while five homes remain stored, so
        // any new name is refused.
        assertEquals("[Hugo] [Lanraria] Você atingiu o limite de 3 homes.", Host.run("Hugo> /sethome g").get(0));
    }

    @Test
    void delhomeRemovesDefaultOrNamedHomeOrSaysNotFound() {
        UUID hedda = Host.player("Hedda").getUUID();
        // A home literally named "home" is what /delhome removes when no name is given, and a name
        // with spaces is taken as one name.
        Host.run("Hedda> /sethome home", "Hedda> /sethome sala de estar");
        assertEquals(List.of("[Hedda] [Lanraria] Home home removida!", "[Hedda] [Lanraria] Home home não encontrada.",
                "[Hedda] [Lanraria] Home sala de estar removida!"),
                Host.run("Hedda> /delhome", "Hedda> /delhome", "Hedda> /delhome sala de estar"));
        assertTrue(homes().getHomes(hedda).isEmpty());
    }

    @Test
    void otherPlayersHomesNeedOpAndUnknownsFail() {
        put("Hina", 20, 64, 20, 0);
        // The owner leaves after setting the home, so the later owner:home lookup runs against a
        // player who is no longer online.
        Host.run("Hina> /sethome casa", "leave Hina");
        ServerPlayer hiro = Host.player("Hiro");
        // The home is written straight into storage with a dimension key that no level on the
        // server has, to check what /home does with it.
        homes().addHome(hiro.getUUID(), "velha", new NamedGlobalVec3(Component.literal("velha"), new Vec3(0, 64, 0),
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("lanraria:gone")), 0, Color.DEFAULT));
        // Without op: an unknown name gives not-found, another player's home is refused for lack
        // of permission, and the missing dimension is reported by the vanilla error text.
        assertEquals(List.of("[Hiro] [Lanraria] Home zz não encontrada.",
                "[Hiro] Você não tem permissão para visitar homes de outros jogadores.",
                "[Hiro] The dimension lanraria:gone does not exist on this server."),
                Host.run("Hiro> /home zz", "Hiro> /home Hina:casa", "Hiro> /home velha"));
        try {
            // After /op, an unknown owner, an unknown home of a known owner and an existing home
            // each give their own line; containsAll is used because /op prints lines of its own.
            List<String> out = Host.run("/op Hiro", "Hiro> /home Nobody:casa", "Hiro> /home Hina:sotao",
                    "Hiro> /home Hina:casa", "tick");
            assertTrue(out.containsAll(List.of("[Hiro] Jogador não encontrado: Nobody", "[Hiro] [Lanraria] Home sotao não encontrada.",
                    "[Hiro] [Lanraria] Teleportando para a home Hina:casa...", "[tp] Hiro -> minecraft:overworld 20.0 64.0 20.0")),
                    out::toString);
        } finally {
            // Deopping in finally keeps op from leaking into later tests.
            Host.run("/deop Hiro");
        }
    }

    @Test
    void homesAndShopsSurviveRestart() {
        put("Hale", 1.5, 65, 2.5, 45);
        // Both homes share one spot, and /setloja runs as Alice at 6 64 6, so shop storage is
        // saved and reloaded by the same restart.
        Host.run("Hale> /sethome um", "Hale> /sethome dois", "/tp 6 64 6", "/setloja reinicio");
        Main.restartServer();
        // After the restart, /home with no name sends OpenHomeListPayload, which holds both homes
        // in the order they were set, with the default colour.
        List<String> out = Host.run("Hale> /home", "Hale> /loja", "/delloja reinicio");
        UUID hale = Host.player("Hale").getUUID();
        assertTrue(out.contains("[Hale <- lanraria:open_home_list_screen] OpenHomeListPayload[homes=[HomeEntry[name=um, color=16777215, "
                + "x=1.5, y=65.0, z=2.5, dimension=minecraft:overworld], HomeEntry[name=dois, color=16777215, x=1.5, y=65.0, z=2.5, "
                + "dimension=minecraft:overworld]], ownerId=" + hale + ", ownerName=Hale]"), out::toString);
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[Hale <- lanraria:open_shop_list_screen]")
                && l.contains("ShopEntry[name=reinicio, color=16777215, x=6.0, y=64.0, z=6.0, dimension=minecraft:overworld]")), out::toString);
        // The yaw of 45 set through put survives the save and reload.
        assertEquals(45f, homes().getHome(hale, "um").getAngle());
    }
}
