// Stand-in for Minecraft's DataComponents: only what the lanraria mod calls.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.DyeColor;

public final class DataComponents {
    public static final DataComponentType<DyeColor> BASE_COLOR = new DataComponentType<>("minecraft:base_color",
            ByteBufCodecs.VAR_INT.map(DyeColor::byId, DyeColor::getId));
    public static final List<DataComponentType<?>> ALL = List.of(BASE_COLOR);

    private DataComponents() {
    }
}
