/*
 * Client screen for a StorageMenu container, drawing a 228x256 background texture centred on the
 * window. Of the labels, only the player inventory title is drawn, and item tooltips appear on top
 * after the rest of the screen renders.
 */
package net.lanraria.psfrx.axzky;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.lanraria.zgegp.npwko.StorageMenu;

public class StorageScreen extends AbstractContainerScreen<StorageMenu> {

    private static final ResourceLocation STORAGE_BACKGROUND =
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/gui/storage_spruce.png");

    private static final int TEXT_COLOR = 0x252525;

    public StorageScreen(StorageMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The size drives centring in init and the region copied from the texture in renderBg.
        this.imageWidth = 228;
        this.imageHeight = 256;
        this.inventoryLabelX = 33;
        this.inventoryLabelY = 164;
        this.titleLabelX = 0;
        this.titleLabelY = 0;
    }

    @Override
    protected void init() {
        super.init();
        // Centres the background, so (width - 228) / 2 gives 206 on a 640-wide window.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Runs after super.render so the tooltip of a hovered slot's item draws over everything
        // else.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The coordinates are relative to the background's top-left corner.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);
    }


    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {

        // Without explicit texture dimensions, blit assumes a 256x256 texture.
        guiGraphics.blit(STORAGE_BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

    }
}
