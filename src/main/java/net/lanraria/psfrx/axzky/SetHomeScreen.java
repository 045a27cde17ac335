/*
 * Client screen with a name box, a hex color box and a confirm button. Confirming sends the name
 * and the parsed color to the server, through whatever payload the payload method builds, and then
 * closes the screen. Subclasses change only the title and the payload.
 */
package net.lanraria.psfrx.axzky;

import com.teamresourceful.resourcefullib.common.color.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.lanraria.ozmlf.SetHomePayload;

public class SetHomeScreen extends Screen {
    private EditBox nameBox;
    private EditBox colorBox;

    public SetHomeScreen() {
        this(Component.translatable("lanraria.screen.sethome.title"));
    }

    /**
     * This constructor lets subclasses pass their own title while keeping the same form.
     */
    protected SetHomeScreen(Component title) {
        super(title);
    }

    /**
     * Hook for subclasses to change what is sent; the base version sends a SetHomePayload.
     */
    protected CustomPacketPayload payload(String name, int color) {
        return new SetHomePayload(name, color);
    }

    @Override
    protected void init() {
        // Centers a column 200 wide: x starts 100 left of center, and the name box sits 40 above
        // the vertical middle.
        int x = width / 2 - 100;
        int y = height / 2 - 40;
        nameBox = addRenderableWidget(new EditBox(font, x, y, 200, 20, Component.translatable("lanraria.screen.name")));
        colorBox = addRenderableWidget(new EditBox(font, x, y + 40, 200, 20, Component.translatable("lanraria.screen.color")));
        // Prefills the default color as six uppercase hex digits. The mask keeps only the low 24
        // bits, so 0xFF112233 shows as 112233.
        colorBox.setValue(String.format("%06X", Color.DEFAULT.getValue() & 0xFFFFFF));
        addRenderableWidget(Button.builder(Component.translatable("lanraria.screen.confirm"), button -> confirm())
                .bounds(x, y + 70, 200, 20).build());
    }

    private void confirm() {
        String name = nameBox.getValue().trim();
        // An empty or blank name does nothing and keeps the screen open.
        if (name.isEmpty()) return;
        String hex = colorBox.getValue().trim().replace("#", "");
        // Accepts exactly six hex digits after trimming and removing #, so "#ff8800" becomes
        // 0xFF8800. Anything else, such as "fff", falls back to Color.DEFAULT's value.
        int color = hex.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(hex, 16) : Color.DEFAULT.getValue();
        PacketDistributor.sendToServer(payload(name, color));
        onClose();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Recomputes the layout from init so the labels line up: the title sits 30 above the name
        // box and each label sits 11 above its box.
        int x = width / 2 - 100;
        int y = height / 2 - 40;
        graphics.drawString(font, title, x, y - 30, 0xFFFFFFFF, true);
        graphics.drawString(font, Component.translatable("lanraria.screen.name"), x, y - 11, 0xFFA0A0A0, true);
        graphics.drawString(font, Component.translatable("lanraria.screen.color"), x, y + 29, 0xFFA0A0A0, true);
    }
}
