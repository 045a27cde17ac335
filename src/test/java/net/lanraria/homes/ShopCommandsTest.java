/*
 * Checks the shop commands through Host.run. Only ops can run /setloja and /delloja, while any
 * player can open the list with /loja or teleport with /loja name. Shops are looked up by name
 * alone in ShopStorage. Each test deletes its shops in a finally block, so later tests do not find
 * them.
 */
package net.lanraria.homes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.lanraria.Host;
import net.lanraria.zgegp.qypru.ShopStorage;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ShopCommandsTest {
    /**
     * Fetched from the current server's overworld on each call, like HomeCommandsTest.homes().
     */
    static ShopStorage shops() {
        return ShopStorage.get(Main.server().overworld());
    }

    @Test
    void opSetsAndDeletesShopsAnyoneListsAndVisits() {
        Host.player("Sora");
        Host.player("Sami");
        try {
            // A bare /setloja sends OpenSetShopScreenPayload instead of storing a shop, and the
            // list sent to the non-op player holds both shops in the order they were set.
            List<String> out = Host.run("/op Sora", "Sora> /tp 30 64 30", "Sora> /setloja feira livre", "Sora> /tp 40 64 40",
                    "Sora> /setloja cais", "Sora> /setloja", "Sami> /loja", "Sami> /loja feira livre", "tick");
            assertTrue(out.containsAll(List.of("[Sora] [Lanraria] Loja feira livre definida!", "[Sora] [Lanraria] Loja cais definida!",
                    "[Sora <- lanraria:open_set_shop_screen] OpenSetShopScreenPayload[]",
                    "[Sami] [Lanraria] Teleportando para a loja feira livre...", "[tp] Sami -> minecraft:overworld 30.0 64.0 30.0")),
                    out::toString);
            assertTrue(out.stream().anyMatch(l -> l.startsWith("[Sami <- lanraria:open_shop_list_screen]") && l.contains(
                    "ShopEntry[name=feira livre, color=16777215, x=30.0, y=64.0, z=30.0, dimension=minecraft:overworld], "
                    + "ShopEntry[name=cais, color=16777215, x=40.0, y=64.0, z=40.0, dimension=minecraft:overworld]")), out::toString);
            // A second delete reports not found, and the deleted shop can no longer be visited.
            assertEquals(List.of("[Sora] [Lanraria] Loja cais removida!", "[Sora] [Lanraria] Loja cais não encontrada.",
                    "[Sami] [Lanraria] Loja cais não encontrada."),
                    Host.run("Sora> /delloja cais", "Sora> /delloja cais", "Sami> /loja cais"));
        } finally {
            Host.run("Sora> /delloja feira livre", "/deop Sora");
        }
        assertNull(shops().getShop("feira livre"));
    }

    @Test
    void nonOpCannotSetOrDeleteShops() {
        Host.player("Sami");
        Host.run("/setloja barraca");
        try {
            List<String> out = Host.run("Sami> /setloja tenda", "Sami> /delloja barraca");
            // The non-op player does not see either command, so both attempts give Unknown command
            // and storage is left as it was.
            assertEquals(2, out.stream().filter(l -> l.startsWith("[Sami] Unknown command")).count(), out::toString);
            assertNull(shops().getShop("tenda"));
            assertNotNull(shops().getShop("barraca"));
        } finally {
            Host.run("/delloja barraca");
        }
    }
}
