/*
 * Holds the vanish flag for one player, false until set, and saves it as a compound tag with a
 * boolean under the "vanished" key.
 */
package net.lanraria.omniq.wsfqj;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class VanishData implements INBTSerializable<Tag> {
    private static final String VANISHED_TAG = "vanished";

    private boolean vanished;

    public boolean isVanished() {
        return vanished;
    }

    public void setVanished(boolean vanished) {
        this.vanished = vanished;
    }

    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(VANISHED_TAG, vanished);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        // Any non-compound tag is ignored and keeps the current value; a compound without the key
        // reads as false.
        if (nbt instanceof CompoundTag tag) {
            setVanished(tag.getBoolean(VANISHED_TAG));
        }
    }
}
