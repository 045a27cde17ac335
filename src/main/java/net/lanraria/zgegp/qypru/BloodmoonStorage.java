/*
 * Keeps two blood-moon switches in saved data that is always fetched from the overworld, so every
 * dimension shares one copy. Each setter marks the data dirty so the game writes it out at the
 * next save. Load restores both flags, and an absent key reads as false.
 */
package net.lanraria.zgegp.qypru;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Blood moon switches, kept on the overworld.
 */
public class BloodmoonStorage extends SavedData {
    private static final String DATA_NAME = "lanraria_bloodmoon";

    private boolean active;
    private boolean playerBloodOnlySatiation;

    public static BloodmoonStorage get(ServerLevel level) {
        // computeIfAbsent builds a new instance with both flags false when no saved data exists,
        // and otherwise goes through load; the null data-fix type means no data fixer is run on
        // it.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(BloodmoonStorage::new, BloodmoonStorage::load, null), DATA_NAME);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setDirty();
    }

    public boolean isPlayerBloodOnlySatiation() {
        return playerBloodOnlySatiation;
    }

    public void setPlayerBloodOnlySatiation(boolean playerBloodOnlySatiation) {
        this.playerBloodOnlySatiation = playerBloodOnlySatiation;
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putBoolean("active", active);
        tag.putBoolean("playerBloodOnlySatiation", playerBloodOnlySatiation);
        return tag;
    }

    private static BloodmoonStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        BloodmoonStorage data = new BloodmoonStorage();
        data.active = tag.getBoolean("active");
        data.playerBloodOnlySatiation = tag.getBoolean("playerBloodOnlySatiation");
        return data;
    }
}
