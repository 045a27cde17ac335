/*
 * Maps player ids to custom names in overworld saved data, saved as one compound whose keys are
 * the id strings. setName overwrites any earlier name and marks the data dirty. getAllNames hands
 * out a read-only view, so every change goes through the setters.
 */
package net.lanraria.zgegp.qypru;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Custom player names, kept on the overworld.
 */
public class NameStorage extends SavedData {
    private static final String DATA_NAME = "lanraria_names";

    private final Map<UUID, String> names = new LinkedHashMap<>();

    public static NameStorage get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(NameStorage::new, NameStorage::load, null), DATA_NAME);
    }

    public String getName(UUID player) {
        // Returns null when the player has no custom name.
        return names.get(player);
    }

    public Map<UUID, String> getAllNames() {
        return Collections.unmodifiableMap(names);
    }

    public void setName(UUID player, String name) {
        names.put(player, name);
        setDirty();
    }

    public void clearName(UUID player) {
        // Marking dirty only on a real removal avoids a rewrite when clearing a player who had no
        // name.
        if (names.remove(player) != null) {
            setDirty();
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        CompoundTag namesTag = new CompoundTag();
        names.forEach((player, name) -> namesTag.putString(player.toString(), name));
        tag.put("names", namesTag);
        return tag;
    }

    private static NameStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        NameStorage storage = new NameStorage();
        CompoundTag namesTag = tag.getCompound("names");
        for (String key : namesTag.getAllKeys()) {
            // Each key must be a UUID string or fromString throws during load.
            storage.names.put(UUID.fromString(key), namesTag.getString(key));
        }
        return storage;
    }
}
