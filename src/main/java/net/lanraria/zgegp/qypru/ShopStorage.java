/*
 * Keeps server-wide named shop locations, not tied to any player, in overworld saved data. The map
 * keeps insertion order. Save and load go through the list helpers in the home storage, so shops
 * and homes share one entry layout and keep their order across restarts.
 */
package net.lanraria.zgegp.qypru;

import earth.terrarium.tempad.api.locations.NamedGlobalVec3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ShopStorage extends SavedData {
    private static final String DATA_NAME = "lanraria_shops";

    private final Map<String, NamedGlobalVec3> shops = new LinkedHashMap<>();

    public static ShopStorage get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(ShopStorage::new, ShopStorage::load, null), DATA_NAME);
    }

    public Map<String, NamedGlobalVec3> getShops() {
        return Collections.unmodifiableMap(shops);
    }

    public NamedGlobalVec3 getShop(String name) {
        return shops.get(name);
    }

    public void addShop(String name, NamedGlobalVec3 location) {
        // Adding a shop under a name that already exists replaces that entry in place.
        shops.put(name, location);
        setDirty();
    }

    public boolean removeShop(String name) {
        // Removing an unknown name returns false and leaves the dirty flag alone.
        if (shops.remove(name) == null) {
            return false;
        }
        setDirty();
        return true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.put("shops", HomeStorage.writeLocations(shops));
        return tag;
    }

    private static ShopStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        ShopStorage storage = new ShopStorage();
        // A missing "shops" key reads as an empty list, which leaves no shops.
        storage.shops.putAll(HomeStorage.readLocations(tag.getList("shops", Tag.TAG_COMPOUND)));
        return storage;
    }
}
