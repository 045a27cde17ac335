// Stand-in for Minecraft's PlayerSkin: only what the lanraria mod calls.
package net.minecraft.client.resources;

public final class PlayerSkin {
    private PlayerSkin() {
    }

    public enum Model {
        SLIM, WIDE
    }
}
