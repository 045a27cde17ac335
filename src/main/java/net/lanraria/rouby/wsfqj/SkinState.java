/*
 * Defines a player's skin state. It holds a skin URL, a model type and a transparency flag, and
 * saves to and loads from NBT through a registry lookup.
 */
package net.lanraria.rouby.wsfqj;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public interface SkinState extends INBTSerializable<Tag> {
    String getSkinUrl();
    void setSkin(String url);

    String getModelType();
    void setModelType(String modelType);

    /**
     * No setter is declared here, so each implementation works out transparency itself.
     */
    boolean isTransparent();

    @Override
    Tag serializeNBT(HolderLookup.Provider provider);

    @Override
    void deserializeNBT(HolderLookup.Provider provider, Tag tag);
}
