/*
 * Shows a list of homes received from a payload, lets the player pick one, and then either
 * teleports there with a chat command or asks the server to delete it. init builds a 256x256 panel
 * centred on the screen with a scrollable list, a teleport button, a small delete icon and a close
 * button, then fills the list through updateList. Each row button writes the shared selected field
 * and enables the action buttons, and render reads that same field every frame to fill the info
 * panel. Both actions close the screen right after sending.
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
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.OpenHomeListPayload;
import net.lanraria.ozmlf.DeleteHomePayload;

import org.lwjgl.opengl.GL11;

public class HomesScreen extends Screen {

    private static final ResourceLocation BACKGROUND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tempad", "textures/gui/sprites/screen/tempad.png");

    private static final ResourceLocation INFO_PANEL_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("tempad", "textures/gui/sprites/element/normal.png");

    private static final int TEXT_COLOR = 0xFFEA803E;

    /**
     * Rows appear in the order of this list, and each row keeps a snapshot of its entry taken when
     * the list is built.
     */
    private final List<OpenHomeListPayload.HomeEntry> homes;
    /**
     * Sent with a delete request so the server knows whose home is meant. ownerName is used only
     * to build the teleport command.
     */
    private final UUID ownerId;
    private final String ownerName;
    /**
     * These match the 256x256 background texture, so the blit in init draws it one to one. init
     * and render both centre the panel with these values.
     */
    private int imageWidth = 256;
    private int imageHeight = 256;

    private LayoutWidget<ClearableGridLayout> locationList;
    /**
     * Null until a row is clicked, and nothing shown resets it. Because the field outlives a
     * re-run of init, such as on a window resize, a selection made earlier keeps the action
     * buttons enabled.
     */
    private HomeEntryWidget selected;
    private AbstractWidget teleportBtn;
    private AbstractWidget deleteBtn;

    public HomesScreen(List<OpenHomeListPayload.HomeEntry> homes, UUID ownerId, String ownerName) {
        super(Component.literal("Homes"));
        this.homes = homes;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }

    @Override
    protected void init() {
        // For example, on a 640-wide window leftPos is (640 - 256) / 2 = 192 and localLeft is 222.
        // Every widget below is placed relative to localLeft and localTop.
        int leftPos = (this.width - imageWidth) / 2;
        int topPos = (this.height - imageHeight) / 2;
        int localLeft = leftPos + 30;
        int localTop = topPos + 20;

        // Added only as a renderable, so it draws but takes no clicks. It is added first so that
        // it sits beneath every later widget.
        addRenderableOnly(new AbstractWidget(leftPos, topPos, imageWidth, imageHeight, Component.empty()) {
            @Override
            public void renderWidget(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
                // Resets the shader colour to opaque white so an earlier tint cannot colour the
                // background.
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.bindTexture(Minecraft.getInstance().getTextureManager().getTexture(BACKGROUND_TEXTURE).getId());
                // Nearest-neighbour filtering keeps the pixel art sharp when the GUI scale
                // enlarges it. The setting is made on the texture bound just above.
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                context.blit(BACKGROUND_TEXTURE, getX(), getY(), 0, 0, width, height, 256, 256);
            }
            @Override
            protected void updateWidgetNarration(NarrationElementOutput output) {}
        });

        // The list area spans 112x76 starting 38 pixels below localTop, under the title that
        // render draws at localTop + 20.
        locationList = addRenderableWidget(new LayoutWidget<>(new ClearableGridLayout()));
        locationList.withPosition(localLeft + 4, localTop + 38);
        locationList.withSize(112, 76);
        locationList.withContentFillWidth();
        locationList.withScrollableY(TriState.UNDEFINED);
        locationList.withScrollbarYRenderer(TempadUI.INSTANCE.getScrollbarYRenderer());
        locationList.withTexture(TempadUI.INSTANCE.getElement().get(true, false));
        locationList.withOverscrollY(2);
        locationList.withContentMargin(1);

        // At 76 wide it lines up with the info panel, which covers localTop + 20 to + 96. Placing
        // it at localTop + 98 leaves a 2-pixel gap below the panel.
        teleportBtn = addRenderableWidget(Widgets.button(btn -> {
            btn.withSize(76, 16);
            btn.withTexture(TempadUI.INSTANCE.getButton());
            btn.withRenderer(WidgetRenderers.text(Component.translatable("app.tempad.teleport")).withColor(ConstantColors.black));
            btn.withCallback(() -> {
                if (selected != null) {
                    // The owner is compared by display name, not by UUID. Homes of the local
                    // player go out as a bare name; anyone else's are prefixed "owner:name".
                    if (this.ownerName.equals(Minecraft.getInstance().player.getName().getString())) {
                        // The argument is a greedy string, so names with spaces reach the
                        // command whole without quotes.
                        Minecraft.getInstance().player.connection.sendCommand("home " + selected.name);
                    } else {
                        Minecraft.getInstance().player.connection.sendCommand("home " + this.ownerName + ":" + selected.name);
                    }
                    // The screen closes only when a command was actually sent. Clicking with no
                    // selection does nothing.
                    this.onClose();
                }
            });
            btn.withPosition(localLeft + 118, localTop + 98);
        }));
        // Stays disabled until a row is selected, because its callback needs a selection to work
        // with.
        teleportBtn.active = selected != null;


        // A 7x7 icon with no button texture. Its colour switches to 0xFFFFAA00 while hovered or
        // focused and is TEXT_COLOR otherwise.
        deleteBtn = addRenderableWidget(Widgets.button(btn -> {
            btn.withSize(7, 7);
            btn.withTexture(null);
            btn.withRenderer((gui, ctx, delta) -> {
                boolean hovered = ctx.getWidget().isHoveredOrFocused();
                int sprColor = hovered ? 0xFFFFAA00 : TEXT_COLOR;
                WidgetRenderer icon = WidgetRenderers.icon(TempadUI.INSTANCE.getXIcon())
                        .withColor(new Color(sprColor))
                        .withCentered(7, 7);
                icon.render(gui, ctx, 0);
            });
            btn.withCallback(() -> {
                if (selected != null) {
                    // The home is identified to the server by its name together with ownerId.
                    PacketDistributor.sendToServer(new DeleteHomePayload(selected.name, this.ownerId));
                    this.onClose();
                }
            });
            // The info panel spans x 118 to 194 and y 20 to 96 from localLeft and localTop. 118 +
            // 76 - 7 - 4 = 183 and 20 + 76 - 7 - 4 = 85 put the icon in the panel's bottom-right
            // corner, inset by 4 pixels.
            btn.withPosition(localLeft + 118 + 76 - 7 - 4, localTop + 20 + 76 - 7 - 4);
            btn.setTooltip(Tooltip.create(Component.literal("Remover")));
        }));
        // Both hidden and inactive until a row is picked, so it cannot be clicked with nothing
        // selected.
        deleteBtn.active = selected != null;
        deleteBtn.visible = selected != null;

        // An 11x11 close button placed near the top-right corner of the background, 233 pixels
        // from its left edge.
        addRenderableWidget(Widgets.button(btn -> {
            btn.withSize(11);
            btn.withPosition(leftPos + 233, topPos + 13);
            btn.withTexture(TempadUI.INSTANCE.getSteelButton());
            btn.withRenderer(WidgetRenderers.icon(TempadUI.INSTANCE.getXIcon())
                    .withColor(ConstantColors.black)
                    .withCentered(7, 7));
            btn.withCallback(this::onClose);
        }));

        // Must run after locationList is created. The row callbacks read teleportBtn and deleteBtn
        // when clicked.
        updateList();
    }

    /**
     * Rebuilds every row from homes. Each row is a flat button whose renderer draws its highlight
     * and name, and whose callback makes it the selection.
     */
    private void updateList() {
        locationList.withContents((grid) -> {
            // Clearing first means a repeated call replaces the rows instead of adding duplicates.
            grid.clear();
            var rows = grid.rows(0, 1);

            for (var home : homes) {
                // Built once per home, outside the button lambda, so every click on this row
                // assigns the same object to selected.
                var widgetEntry = new HomeEntryWidget(home);
                rows.addChild(Widgets.button(btn -> {
                    btn.withSize(110, 12);
                    btn.withTexture(null);
                    btn.withRenderer((gui, ctx, delta) -> {
                        // Selection is matched by name, so homes that share a name all highlight
                        // together.
                        boolean isSelected = selected != null && selected.name.equals(home.name());
                        boolean isHovered = ctx.getWidget().isHoveredOrFocused();
                        home.color();

                        // The selected row gets a solid TEXT_COLOR fill behind black text. Other
                        // rows get a faint orange fill with alpha 0x3A.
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

                        // Text colour precedence is selected (black), then hovered (0xFFFFAA00),
                        // then TEXT_COLOR.
                        WidgetRenderer renderer = WidgetRenderers.text(Component.literal(home.name()))
                                .withColor(isSelected ? ConstantColors.black : isHovered ? new Color(0xFFFFAA00) : new Color(TEXT_COLOR))
                                .withLeftAlignment()
                                .withPadding(0, 0, 0, 2);
                        renderer.render(gui, ctx, 0);
                    });
                    // Once set, the selection and the enabled state of both buttons last until the
                    // screen closes. No row click turns them off.
                    btn.withCallback(() -> {
                        selected = widgetEntry;
                        teleportBtn.active = true;
                        deleteBtn.active = true;
                        deleteBtn.visible = true;
                    });
                }));
            }
            // Runs after all rows are added so the grid positions them together.
            grid.arrangeElements();
        });
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
        // Recomputes the same offsets as init, because init keeps them only as locals.
        int leftPos = (this.width - imageWidth) / 2;
        int topPos = (this.height - imageHeight) / 2;
        int localLeft = leftPos + 30;
        int localTop = topPos + 20;

        // Widgets, including the background, draw first, so the title and info panel below appear
        // over them.
        super.render(context, mouseX, mouseY, deltaTicks);

        context.drawString(this.font, this.title, localLeft + 4, localTop + 20, TEXT_COLOR, false);

        int infoX = localLeft + 118;
        int infoY = localTop + 20;

        context.pose().pushPose();
        // The panel is blitted after the widgets, and the delete icon in its corner is already
        // drawn. Moving the panel to depth -10 places it behind that icon instead of over it.
        context.pose().translate(0, 0, -10);
        RenderSystem.bindTexture(Minecraft.getInstance().getTextureManager().getTexture(INFO_PANEL_TEXTURE).getId());
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        context.blit(INFO_PANEL_TEXTURE, infoX, infoY, 0, 0, 76, 76, 76, 76);
        // Restores the pose so the text drawn next is at normal depth.
        context.pose().popPose();

        int textX = infoX + 6;
        int textY = infoY + 6;

        // Lines sit at offsets 0 and 12, then 22, 32 and 42 for the coordinates, inside the
        // 76-pixel panel.
        if (selected != null) {
            context.drawString(this.font, selected.name, textX, textY, TEXT_COLOR, false);
            context.drawString(this.font, formatDimension(selected.dimension), textX, textY + 12, TEXT_COLOR, false);
            // %.0f rounds to a whole number, so 104.6 shows as "X: 105".
            context.drawString(this.font, String.format("X: %.0f", selected.x), textX, textY + 22, TEXT_COLOR, false);
            context.drawString(this.font, String.format("Y: %.0f", selected.y), textX, textY + 32, TEXT_COLOR, false);
            context.drawString(this.font, String.format("Z: %.0f", selected.z), textX, textY + 42, TEXT_COLOR, false);
        } else {
            // A wrap width of 62 keeps the text inside the panel starting 6 pixels in.
            context.drawWordWrap(this.font, Component.translatable("app.tempad.teleport.no_selection"), textX, textY, 62, TEXT_COLOR);
        }
    }

    /**
     * Three vanilla dimension ids map to fixed names. Any other id takes the part after its first
     * colon, upper-cases the first letter and turns underscores into spaces, so "mymod:deep_caves"
     * gives "Deep caves". An id without a colon is used whole, and in "a:b:c" only "b" is kept.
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
     * Returning false keeps a singleplayer game running while the screen is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * A plain copy of a payload entry's fields, held as the current selection.
     */
    public class HomeEntryWidget {
        public final String name;
        public final int color;
        public final double x, y, z;
        public final String dimension;


        public HomeEntryWidget(OpenHomeListPayload.HomeEntry entry) {
            this.name = entry.name();
            this.color = entry.color();
            this.x = entry.x();
            this.y = entry.y();
            this.z = entry.z();
            this.dimension = entry.dimension();
        }
    }
}
