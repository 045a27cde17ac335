/*
 * Static helpers that replace the current client screen with the mod's home and shop screens,
 * passing received list data through, and show a toast for incoming teleport requests.
 */
package net.lanraria.psfrx;

import net.lanraria.ozmlf.OpenShopListPayload;
import net.lanraria.ozmlf.OpenHomeListPayload;

public class ScreenNavigation {
    public static void openSetHomeScreen() {
        net.minecraft.client.Minecraft.getInstance().setScreen(new net.lanraria.psfrx.axzky.SetHomeScreen());
    }

    public static void openSetShopScreen() {
        net.minecraft.client.Minecraft.getInstance().setScreen(new net.lanraria.psfrx.axzky.SetShopScreen());
    }

    public static void openHomeListScreen(java.util.List<OpenHomeListPayload.HomeEntry> homes, java.util.UUID ownerId, String ownerName) {
        net.minecraft.client.Minecraft.getInstance().setScreen(new net.lanraria.psfrx.axzky.HomesScreen(homes, ownerId, ownerName));
    }

    public static void openShopListScreen(java.util.List<OpenShopListPayload.ShopEntry> shops) {
        net.minecraft.client.Minecraft.getInstance().setScreen(new net.lanraria.psfrx.axzky.ShopsScreen(shops));
    }

    public static void showTpaToast(String senderName) {
        // The 5000L in SystemToastId is the display time in milliseconds; both texts are literals,
        // not translation keys.
        net.minecraft.client.Minecraft.getInstance().getToasts().addToast(new net.minecraft.client.gui.components.toasts.SystemToast(
            new net.minecraft.client.gui.components.toasts.SystemToast.SystemToastId(5000L), 
            net.minecraft.network.chat.Component.literal("TPA Request"), 
            net.minecraft.network.chat.Component.literal(senderName + " quer teleportar.")
        ));
    }
}
