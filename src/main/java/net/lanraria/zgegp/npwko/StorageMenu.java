/*
 * Registers a menu type and builds a 54-slot storage menu: six rows of nine container slots on
 * top, then the player's 27 main inventory slots and 9 hotbar slots below. The deferred register
 * has to be attached to the mod event bus through register before the holder is resolved, because
 * the constructor calls STORAGE.get().
 */
package net.lanraria.zgegp.npwko;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class StorageMenu extends AbstractContainerMenu {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "lanraria");
    public static final DeferredHolder<MenuType<?>, MenuType<StorageMenu>> STORAGE =
            MENUS.register("storage", () -> new MenuType<>(StorageMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private static final int ROWS = 6;

    public StorageMenu(int containerId, Inventory playerInventory) {
        super(STORAGE.get(), containerId);
        // Each menu that is built gets its own new container of ROWS * 9 = 54 slots.
        SimpleContainer storage = new SimpleContainer(ROWS * 9);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(storage, col + row * 9, 33 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices start at 9 because 0 to 8 are the hotbar. For example,
                // row 2, column 4 maps to index 4 + 18 + 9 = 31, drawn at x 33 + 72 = 105, y 176 +
                // 36 = 212.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 33 + col * 18, 176 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits 22 pixels under the last main row (212 + 22 = 234), and its slot
            // indices equal the column.
            addSlot(new Slot(playerInventory, col, 33 + col * 18, 234));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
