/*
 * Same form as the home screen with its own title; confirming sends a SetShopPayload instead.
 */
package net.lanraria.psfrx.axzky;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.lanraria.ozmlf.SetShopPayload;

public class SetShopScreen extends SetHomeScreen {
    public SetShopScreen() {
        super(Component.translatable("lanraria.screen.setshop.title"));
    }

    @Override
    protected CustomPacketPayload payload(String name, int color) {
        return new SetShopPayload(name, color);
    }
}
