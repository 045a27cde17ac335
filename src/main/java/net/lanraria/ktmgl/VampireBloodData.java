/*
 * Holds one player's bite stack count, the tick of the next bite decay, and three markers for what
 * has been applied, all read and written through plain getters and setters. Only the stack count
 * and the decay tick go into NBT, so the markers return to their defaults after a load or a
 * respawn copy.
 */
package net.lanraria.ktmgl;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Per-player vampire blood data: bite stacks and what the handler has applied.
 */
public class VampireBloodData implements INBTSerializable<Tag> {
    private static final String BITE_STACKS_TAG = "biteStacks";
    private static final String NEXT_BITE_DECAY_TICK_TAG = "nextBiteDecayTick";

    /**
     * Starts at zero; the setter accepts any int without bounds.
     */
    private int biteStacks = 0;
    /**
     * A long tick value; it is 0 on a fresh or cleared record.
     */
    private long nextBiteDecayTick = 0L;
    /**
     * -1 means no anemia level is recorded, since a real effect amplifier starts at 0.
     */
    private int appliedAnemiaAmplifier = -1;
    private boolean appliedAnemiaBloodmoon = false;
    private boolean bloodmoonBuffsApplied = false;

    public int getBiteStacks() {
        return biteStacks;
    }

    public void setBiteStacks(int biteStacks) {
        this.biteStacks = biteStacks;
    }

    public long getNextBiteDecayTick() {
        return nextBiteDecayTick;
    }

    public void setNextBiteDecayTick(long nextBiteDecayTick) {
        this.nextBiteDecayTick = nextBiteDecayTick;
    }

    public int getAppliedAnemiaAmplifier() {
        return appliedAnemiaAmplifier;
    }

    public void setAppliedAnemiaAmplifier(int appliedAnemiaAmplifier) {
        this.appliedAnemiaAmplifier = appliedAnemiaAmplifier;
    }

    public boolean isAppliedAnemiaBloodmoon() {
        return appliedAnemiaBloodmoon;
    }

    public void setAppliedAnemiaBloodmoon(boolean appliedAnemiaBloodmoon) {
        this.appliedAnemiaBloodmoon = appliedAnemiaBloodmoon;
    }

    public boolean isBloodmoonBuffsApplied() {
        return bloodmoonBuffsApplied;
    }

    public void setBloodmoonBuffsApplied(boolean bloodmoonBuffsApplied) {
        this.bloodmoonBuffsApplied = bloodmoonBuffsApplied;
    }

    /**
     * Resets only the bite fields; the anemia markers and the buff flag are left alone.
     */
    public void clearBiteData() {
        biteStacks = 0;
        nextBiteDecayTick = 0L;
    }

    /**
     * Returns the anemia markers to their not-applied values; the bite fields and the bloodmoon
     * buff flag stay as they are.
     */
    public void clearAnemiaState() {
        appliedAnemiaAmplifier = -1;
        appliedAnemiaBloodmoon = false;
    }

    // The applied flags describe transient modifiers, which a saved or respawned player no longer
    // has, so only the stacks are saved and the flags start unset.
    @Override
    public Tag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt(BITE_STACKS_TAG, biteStacks);
        tag.putLong(NEXT_BITE_DECAY_TICK_TAG, nextBiteDecayTick);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        // Input that is not a compound is ignored and the fields keep their values; missing keys
        // read as 0 through getInt and getLong.
        if (nbt instanceof CompoundTag tag) {
            biteStacks = tag.getInt(BITE_STACKS_TAG);
            nextBiteDecayTick = tag.getLong(NEXT_BITE_DECAY_TICK_TAG);
        }
    }
}
