/*
 * Holds one ghost flag, false until set, and saves it as a compound tag with a single boolean
 * under the "isGhost" key.
 */
package net.lanraria.nmyjl.wsfqj;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public class GhostData implements INBTSerializable<Tag> {
    private boolean isGhost = false;
    private static final String GHOST_TAG = "isGhost";

    public boolean isGhost() {
        return isGhost;
    }

    public void setGhost(boolean ghost) {
        isGhost = ghost;
    }

    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean(GHOST_TAG, isGhost);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        // A tag of any other type is ignored and leaves the current flag unchanged; a compound
        // that lacks the key reads as false.
        if (nbt instanceof CompoundTag tag) {
            setGhost(tag.getBoolean(GHOST_TAG));
        }
    }
}
