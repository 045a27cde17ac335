/*
 * Item whose colour is read from the stack's base colour component, so one item type covers every
 * dye colour; a stack without that component reads as red.
 */
package net.lanraria.yvrou;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class VhsTapeItem extends Item {

    public VhsTapeItem(Properties properties) {
        super(properties);
    }

    public DyeColor getColor(ItemStack stack) {
        DyeColor color = stack.get(DataComponents.BASE_COLOR);
        return color != null ? color : DyeColor.RED;
    }
}
