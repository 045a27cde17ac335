/*
 * Lists shops received from a payload and teleports the player to the one picked by sending a chat
 * command. init centres a 256x256 panel and adds a scrollable list, a teleport button and a close
 * button, then updateList fills the list with one row button per shop. A row click stores the
 * entry in selected and enables teleport. render then reads selected each frame to show the shop's
 * name, dimension and rounded coordinates in the info panel.
 */
package net.lanraria.psfrx.axzky;

import com.mojang.blaze3d.systems.RenderSystem;
import com.teamresourceful.resourcefullib.common.color.Color;
import com.teamresourceful.resourcefullib.common.color.ConstantColors;
import com.teamresourceful.resourcefullib.common.utils.TriState;

import earth.terrarium.olympus.client.components.Widgets;
import earth.terrarium.olympus.client.components.base.renderer.WidgetRenderer;
import earth.terrarium.olympus.client.components.compound.LayoutWidget;
import earth.terrarium.olympus.client.components.renderers.WidgetRenderers;
import earth.terrarium.olympus.client.ui.ClearableGridLayout;
import earth.terrarium.tempad.client.TempadUI;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.lanraria.ozmlf.OpenShopListPayload;

import org.lwjgl.opengl.GL11;

public class ShopsScreen extends Screen {

    private static final ResourceLocation BACKGROUND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tempad", "textures/gui/sprites/screen/tempad.png");

    private static final ResourceLocation INFO_PANEL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tempad", "textures/gui/sprites/element/normal.png");

    private static final int TEXT_COLOR = 0xFFEA803E;

    /**
     * Kept as given, and its order is the row order in the list.
     */
    private final List<OpenShopListPayload.ShopEntry> shops;
    /**
     * Equal to the background texture's 256x256 size so it is drawn one to one. init and render
     * both centre with these values.
     */
    private int imageWidth = 256;
    private int imageHeight = 256;

    private LayoutWidget<ClearableGridLayout> locationList;
    /**
     * Null until a row is clicked. It is a field, so it survives a re-run of init and keeps
     * teleport enabled after a resize.
     */
    private ShopEntryWidget selected;
    private AbstractWidget teleportBtn;

    public ShopsScreen(List<OpenShopListPayload.ShopEntry> shops) {
        super(Component.literal("Lojas"));
        this.shops = shops;
    }

    @Override
    protected void init() {
        // On a 640x480 window leftPos is 192 and topPos is 112, giving localLeft 222 and localTop
        // 132.
        int leftPos = (this.width - imageWidth) / 2;
        int topPos = (this.height - imageHeight) / 2;
        int localLeft = leftPos + 30;
        int localTop = topPos + 20;

        // Registered as a renderable only, so it takes no input. Being added first, it draws under
        // all other widgets.
        addRenderableOnly(new AbstractWidget(leftPos, topPos, imageWidth, imageHeight, Component.empty()) {
            @Override
            public void renderWidget(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                // Clears any leftover shader tint, then binds the texture so the nearest filtering
                // below applies to it and keeps pixels sharp when scaled.
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.bindTexture(Minecraft.getInstance().getTextureManager().getTexture(BACKGROUND_TEXTURE).getId());
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                context.blit(BACKGROUND_TEXTURE, getX(), getY(), 0, 0, width, height, 256, 256);
            }
            @Override
            protected void updateWidgetNarration(NarrationElementOutput output) {}
        });

        // The 112x76 list starts 38 pixels below localTop, under the title drawn at localTop + 20.
        locationList = addRenderableWidget(new LayoutWidget<>(new ClearableGridLayout()));
        locationList.withPosition(localLeft + 4, localTop + 38);
        locationList.withSize(112, 76);
        locationList.withContentFillWidth();
        locationList.withScrollableY(TriState.UNDEFINED);
        locationList.withScrollbarYRenderer(TempadUI.INSTANCE.getScrollbarYRenderer());
        locationList.withTexture(TempadUI.INSTANCE.getElement().get(true, false));
        locationList.withOverscrollY(2);
        locationList.withContentMargin(1);

        // Placed at localTop + 98, just under the 76x76 info panel that starts at localTop + 20,
        // and matching its width.
        teleportBtn = addRenderableWidget(Widgets.button(btn -> {
            btn.withSize(76, 16);
            btn.withTexture(TempadUI.INSTANCE.getButton());
            btn.withRenderer(WidgetRenderers.text(Component.translatable("app.tempad.teleport")).withColor(ConstantColors.black));
            btn.withCallback(() -> {
                if (selected != null) {
                    // The argument is a greedy string, so names with spaces stay one command
                    // argument without quotes.
                    Minecraft.getInstance().player.connection.sendCommand("loja " + selected.name);
                    // Only closes after a command was sent. With no selection a click does
                    // nothing.
                    this.onClose();
                }
            });
            btn.withPosition(localLeft + 118, localTop + 98);
        }));
        // Disabled until a shop row is selected, since teleporting needs a selection.
        teleportBtn.active = selected != null;

        // The close button uses an 11x11 steel texture with a black X icon centred in a 7x7 area.
        addRenderableWidget(Widgets.button(btn -> {
            btn.withSize(11);
            btn.withPosition(leftPos + 233, topPos + 13);
            btn.withTexture(TempadUI.INSTANCE.getSteelButton());
            btn.withRenderer(WidgetRenderers.icon(TempadUI.INSTANCE.getXIcon())
                    .withColor(ConstantColors.black)
                    .withCentered(7, 7));
            btn.withCallback(this::onClose);
        }));

        // Runs last so locationList exists. Row callbacks touch teleportBtn when they are clicked.
        updateList();
    }

    /**
     * Replaces all rows with one flat button per shop. The renderer shows highlight and hover
     * state, and the callback sets the selection.
     */
    private void updateList() {
        locationList.withContents((grid) -> {
            // Emptying the grid first keeps a second call from stacking duplicate rows.
            grid.clear();
            var rows = grid.rows(0, 1);

            for (var shop : shops) {
                // Created once per shop outside the lambdas, so repeated clicks on a row store the
                // same entry.
                var widgetEntry = new ShopEntryWidget(shop);
                rows.addChild(Widgets.button(btn -> {
                    btn.withSize(110, 12);
                    btn.withTexture(null);
                    btn.withRenderer((gui, ctx, delta) -> {
                        // Rows match the selection by name, so shops with the same name highlight
                        // together.
                        boolean isSelected = selected != null && selected.name.equals(shop.name());
                        boolean isHovered = ctx.getWidget().isHoveredOrFocused();

                        // Selected rows get a solid TEXT_COLOR background with black text. Others
                        // get a translucent orange (alpha 0x3A) fill.
                        if (isSelected) {
                            gui.fill(ctx.getX(), ctx.getY(),
                                    ctx.getX() + ctx.getWidth(),
                                    ctx.getY() + ctx.getHeight(),
                                    TEXT_COLOR);
                        } else {
                            gui.fill(ctx.getX(), ctx.getY(),
                                    ctx.getX() + ctx.getWidth(),
                                    ctx.getY() + ctx.getHeight(),
                                    0x3AFF6F00);
                        }

                        // Text colour is black when selected, 0xFFFFAA00 when hovered and
                        // TEXT_COLOR otherwise.
                        WidgetRenderer renderer = WidgetRenderers.text(Component.literal(shop.name()))
                                .withColor(isSelected ? ConstantColors.black : isHovered ? new Color(0xFFFFAA00) : new Color(TEXT_COLOR))
                                .withLeftAlignment()
                                .withPadding(0, 0, 0, 2);
                        renderer.render(gui, ctx, 0);
                    });
                    btn.withCallback(() -> {
                        // Teleport is only ever switched on here and stays on until the screen
                        // closes.
                        selected = widgetEntry;
                        teleportBtn.active = true;
                    });
                }));
            }
            // Lays out the rows once all of them are added.
            grid.arrangeElements();
        });
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
        // Repeats init's offsets, since init does not store them.
        int leftPos = (this.width - imageWidth) / 2;
        int topPos = (this.height - imageHeight) / 2;
        int localLeft = leftPos + 30;
        int localTop = topPos + 20;

        // Widgets draw first, and the title and info panel follow over them.
        super.render(context, mouseX, mouseY, deltaTicks);

        context.drawString(this.font, this.title, localLeft + 4, localTop + 20, TEXT_COLOR, false);

        int infoX = localLeft + 118;
        int infoY = localTop + 20;

        context.pose().pushPose();
        // The panel comes after the widgets, so depth -10 sets it behind anything already drawn in
        // that area. popPose then restores normal depth for the text.
        context.pose().translate(0, 0, -10);
        RenderSystem.bindTexture(Minecraft.getInstance().getTextureManager().getTexture(INFO_PANEL_TEXTURE).getId());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        context.blit(INFO_PANEL_TEXTURE, infoX, infoY, 0, 0, 76, 76, 76, 76);
        context.pose().popPose();

        int textX = infoX + 6;
        int textY = infoY + 6;

        // Name, dimension and coordinates stack at offsets 0, 12, 22, 32 and 42. %.0f rounds, so
        // 63.7 shows as "Y: 64".
        if (selected != null) {
            context.drawString(this.font, selected.name, textX, textY, TEXT_COLOR, false);
            context.drawString(this.font, formatDimension(selected.dimension), textX, textY + 12, TEXT_COLOR, false);
            context.drawString(this.font, String.format("X: %.0f", selected.x), textX, textY + 22, TEXT_COLOR, false);
            context.drawString(this.font, String.format("Y: %.0f", selected.y), textX, textY + 32, TEXT_COLOR, false);
            context.drawString(this.font, String.format("Z: %.0f", selected.z), textX, textY + 42, TEXT_COLOR, false);
        } else {
            // Wrapped at 62 pixels so the message fits inside the panel from its 6-pixel inset.
            context.drawWordWrap(this.font, Component.translatable("app.tempad.teleport.no_selection"), textX, textY, 62, TEXT_COLOR);
        }
    }

    /**
     * Vanilla ids get fixed names. Otherwise the text after the first colon is capitalised with
     * underscores as spaces: "mymod:sky_islands" becomes "Sky islands", and an id with no colon is
     * used whole.
     */
    private String formatDimension(String dimensionId) {
        if (dimensionId.equals("minecraft:overworld")) return "Overworld";
        if (dimensionId.equals("minecraft:the_nether")) return "Nether";
        if (dimensionId.equals("minecraft:the_end")) return "The End";

        String[] parts = dimensionId.split(":");
        String path = parts.length > 1 ? parts[1] : parts[0];

        return path.substring(0, 1).toUpperCase() + path.substring(1).replace("_", " ");
    }

    /**
     * Keeps a singleplayer world running while the list is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Holds a copy of one payload entry's name, coordinates and dimension for display.
     */
    public static class ShopEntryWidget {
        public final String name;
        public final double x, y, z;
        public final String dimension;


        public ShopEntryWidget(OpenShopListPayload.ShopEntry entry) {
            this.name = entry.name();
            this.x = entry.x();
            this.y = entry.y();
            this.z = entry.z();
            this.dimension = entry.dimension();
        }
    }
}
