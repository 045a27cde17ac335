/*
 * Checks that server-to-client payloads reach their client-side state, and that item pings, ban
 * tooltips and logout clean-up behave, driving input through the test host. send delivers a
 * payload to the local player's client. logout posts the client logging-out event.
 * chestWithDiamonds sets up a storage menu with the cursor over a known slot. undo closes any open
 * screen and empties the inventory, so tests do not see each other's items.
 */
package net.lanraria.client;

import static net.lanraria.vanish.VanishNameTest.has;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.lanraria.Host;
import net.lanraria.iovin.psfrx.BannedItemsClientState;
import net.lanraria.mhcrn.PvpCombatClientState;
import net.lanraria.nmyjl.ozmlf.GhostSyncPayload;
import net.lanraria.ozmlf.*;
import net.lanraria.psfrx.VampireAnimationState;
import net.lanraria.psfrx.lygzf.CameraControlClientState;
import net.lanraria.psfrx.sehqp.BubbleManager;
import net.lanraria.rouby.ozmlf.SkinSyncPacket;
import net.lanraria.rouby.psfrx.SkinManager;
import net.lanraria.sboqf.ozmlf.NamePayload;
import net.lanraria.sboqf.psfrx.PlayerNamesClientState;
import net.lanraria.wijlz.ozmlf.BubblePayload;
import net.lanraria.wijlz.ozmlf.VidaOverlayPayload;
import net.lanraria.xmzal.RgbaColor;
import net.lanraria.ykqfp.LogoClientState;
import net.lanraria.ykqfp.rhdxrzwsfx;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.ClientDriver;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientPayloadTest {
    static void send(CustomPacketPayload payload) {
        PacketDistributor.sendToPlayer(Host.alice(), payload);
    }

    static void logout() {
        // Posting the event directly runs the logout handlers without dropping the connection.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(Minecraft.getInstance().player));
    }

    /** Alice holds exactly 16 diamonds, sees the storage menu and points at the diamond slot. */
    static void chestWithDiamonds() {
        // Emptying the inventory first makes the held count exactly the 16 given.
        clearInventory();
        Host.run("/give Alice minecraft:diamond 16");
        Host.alice().openMenu(new SimpleMenuProvider((id, inv, p) -> new net.lanraria.zgegp.npwko.StorageMenu(id, inv), Component.literal("Baú")));
        // With the panel drawn at 99,-8, this point is 41,242 inside it, over the first hotbar
        // slot, which spans x 33 to 48 and y 234 to 249.
        ClientDriver.click(140, 234);
    }

    static void clearInventory() {
        // Walks every slot the inventory container reports, not only the main grid.
        for (int i = 0; i < Host.alice().getInventory().getContainerSize(); i++) {
            Host.alice().getInventory().setItem(i, ItemStack.EMPTY);
        }
    }

    @AfterEach
    void undo() {
        if (Minecraft.getInstance().screen != null) {
            Minecraft.getInstance().screen.onClose();
        }
        clearInventory();
    }

    @Test
    void shiftTPingsTheHoveredItemToEveryoneThenCoolsDown() {
        // A second online player is needed to see that the ping is broadcast to others.
        Host.player("Nina");
        chestWithDiamonds();
        // The second press falls inside the cooldown, so it gives the wait message instead of a
        // second broadcast.
        List<String> out = Host.run("key T shift", "key T shift");
        // Each host log line starts with the receiving player's name in brackets.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[Nina]") && l.endsWith("Alice mostrou o item [Diamond] x16")), out.toString());
        // Rounded up: just after a ping almost 5 s are left.
        assertTrue(has(out, "[Alice] [Lanraria] Aguarde 5 segundo para pingar um item novamente."));
        Host.run("leave Nina");
    }

    @Test
    void pingForMoreThanHeldShowsNothing() {
        chestWithDiamonds();
        int from = Main.log().size();
        // Asking to ping 17 diamonds while holding 16 must print nothing anywhere.
        PacketDistributor.sendToServer(new PingItemPayload(new ItemStack(Items.DIAMOND, 17)));
        assertEquals(from, Main.log().size());
    }

    @Test
    void bannedItemsGetTheTooltipUnlessBypassed() {
        chestWithDiamonds();
        // A malformed id sent next to a valid one does not stop the diamond from getting the
        // banned line in its tooltip.
        send(SyncBanItemTooltipPayload.fromStrings(List.of("Not An Id!", "minecraft:diamond"), false));
        assertTrue(has(Host.run("screen"), "slot tooltip \"Diamond\" | \"§cItem Banido\""));
        // A true second argument bypasses the ban, so the tooltip shows only the item name.
        send(SyncBanItemTooltipPayload.fromStrings(List.of("minecraft:diamond"), true));
        assertTrue(has(Host.run("screen"), "slot tooltip \"Diamond\"") && !has(Host.run("screen"), "Banido"));
        // An empty list resets the client's ban state for later tests.
        send(SyncBanItemTooltipPayload.fromStrings(List.of(), false));
    }

    @Test
    void statePayloadsReachTheirClientState() {
        send(new CameraControlPayload(true, true, 90F, 10F));
        // This payload's second flag is false, and the yaw and pitch from the first payload stay
        // in place.
        send(new CameraControlPayload(true, false, 5F, 5F));
        assertTrue(CameraControlClientState.isActive() && CameraControlClientState.getCameraYaw() == 90F && CameraControlClientState.getCameraPitch() == 10F);
        send(new PvpCombatPayload(true));
        send(new SyncLogoPayload(true));
        assertTrue(PvpCombatClientState.isActive() && LogoClientState.isServerEnabled());

        UUID biter = UUID.randomUUID();
        UUID bitten = UUID.randomUUID();
        // The last argument is the animation length in ticks, so after three ticks it has ended.
        send(new VampireBiteAnimPayload(biter, bitten, 2));
        assertTrue(VampireAnimationState.isAttackerAnimating(biter) && VampireAnimationState.isTargetAnimating(bitten)
                && !VampireAnimationState.isAttackerAnimating(bitten));
        Host.run("tick 3");
        assertFalse(VampireAnimationState.isAttackerAnimating(biter));

        send(new VidaOverlayPayload("Nina", "♥ 20"));
        assertEquals("♥ 20", rhdxrzwsfx.getOverlay("Nina"));
        // Empty text removes the player's overlay rather than storing an empty one.
        send(new VidaOverlayPayload("Nina", ""));
        assertNull(rhdxrzwsfx.getOverlay("Nina"));

        RgbaColor red = new RgbaColor(255, 0, 0, 200);
        send(new BubblePayload(7L, "oi", biter, red, red, red, 60));
        send(new BubblePayload(8L, "tchau", biter, red, red, red, 40));
        var bubbles = BubbleManager.getQueue(biter).getMessages();
        // Bubbles for one sender queue up in arrival order, and the text colour keeps its alpha of
        // 200.
        assertEquals(List.of("oi", "tchau"), bubbles.stream().map(m -> m.getMessage()).toList());
        assertEquals(200, bubbles.getFirst().getColorText().getAlpha());

        // Switching every flag back off keeps this state from leaking into other tests.
        send(new CameraControlPayload(false, true, 0F, 0F));
        send(new PvpCombatPayload(false));
        send(new SyncLogoPayload(false));
        assertFalse(CameraControlClientState.isActive() || PvpCombatClientState.isActive() || LogoClientState.isServerEnabled());
    }

    @Test
    void tpaToastGhostOverlaySocialScreenAndLogout() {
        send(new NotifyTpaPayload("Nina"));
        Host.run("tick");
        assertTrue(has(ClientDriver.lastFrame().records(), "text \"Nina quer teleportar.\""));

        Minecraft mc = Minecraft.getInstance();
        BlockPos eye = BlockPos.containing(mc.player.getEyePosition());
        // A stone block at the eye position makes the client draw the in-wall stone overlay.
        mc.level.setBlock(eye, Blocks.STONE.defaultBlockState(), 3);
        Host.run("tick");
        assertTrue(ClientDriver.lastFrame().records().contains("overlay minecraft:stone"));
        // Marking the local player as a ghost stops that overlay from being drawn.
        send(new GhostSyncPayload(mc.player.getUUID(), true));
        Host.run("tick");
        assertFalse(ClientDriver.lastFrame().records().contains("overlay minecraft:stone"));
        // Clearing the ghost flag and the block restores the world for the checks that follow.
        send(new GhostSyncPayload(mc.player.getUUID(), false));
        mc.level.setBlock(eye, Blocks.AIR.defaultBlockState(), 3);

        // Key P opens no screen in this state.
        assertFalse(has(Host.run("key P"), "[screen]"));
        assertNull(mc.screen);

        UUID nina = UUID.randomUUID();
        send(new SyncBanItemTooltipPayload(List.of(ResourceLocation.parse("minecraft:diamond")), false));
        send(NamePayload.set(nina, "Nini"));
        send(new SkinSyncPacket(nina, "http://127.0.0.1:1/nina.png", "slim", false));
        assertTrue(BannedItemsClientState.isBanned(ResourceLocation.parse("minecraft:diamond")) && PlayerNamesClientState.getName(nina) != null);
        // One logout must clear banned items, custom names and downloaded skins together.
        logout();
        assertFalse(BannedItemsClientState.isBanned(ResourceLocation.parse("minecraft:diamond")) || PlayerNamesClientState.getName(nina) != null
                || SkinManager.getSkinLocationForPlayer(nina) != null);
    }
}
