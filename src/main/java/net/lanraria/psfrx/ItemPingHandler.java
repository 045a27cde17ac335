package net.lanraria.psfrx;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.PingItemPayload;

/**
 * Shift + PING_ITEM over a filled slot in any container screen sends that stack to the server.
 */
@EventBusSubscriber(modid = "lanraria", value = Dist.CLIENT)
public class ItemPingHandler {
    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        // Verifica se a tela atual é de um container (inventário, baú, etc)
        if (event.getScreen() instanceof AbstractContainerScreen<?> containerScreen) {

            // Verifica se a tecla pressionada é a PING_ITEM (padrão "T") e se você está segurando o SHIFT
            if (ModKeyMappings.PING_ITEM.matches(event.getKeyCode(), event.getScanCode()) && Screen.hasShiftDown()) {

                // Descobre qual espaço (Slot) do inventário o seu mouse está encostando
                Slot hoveredSlot = containerScreen.getSlotUnderMouse();

                // Se o mouse estiver em cima de um slot que tem item...
                if (hoveredSlot != null && hoveredSlot.hasItem()) {
                    ItemStack stack = hoveredSlot.getItem();

                    // Avisa o servidor
                    PacketDistributor.sendToServer(new PingItemPayload(stack));
                    event.setCanceled(true); // Cancela o evento para a tecla não fazer mais nada
                }
            }
        }
    }
}
