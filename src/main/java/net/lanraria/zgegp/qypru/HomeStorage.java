/*
 * Stores named locations per player in overworld saved data, as an insertion-ordered map from
 * player id to an ordered map from key to location. Mutators mark the data dirty. Save writes one
 * list per player under the player's id string, and load reverses that. The two static list
 * helpers are package-visible, so the shop storage reuses the same entry format.
 */
package net.lanraria.zgegp.qypru;

import com.teamresourceful.resourcefullib.common.color.Color;

import earth.terrarium.tempad.api.locations.NamedGlobalVec3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;

public class HomeStorage extends SavedData {
    private static final String DATA_NAME = "lanraria_homes";

    private final Map<UUID, Map<String, NamedGlobalVec3>> homes = new LinkedHashMap<>();

    public static HomeStorage get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(HomeStorage::new, HomeStorage::load, null), DATA_NAME);
    }

    public Map<String, NamedGlobalVec3> getHomes(UUID player) {
        Map<String, NamedGlobalVec3> playerHomes = homes.get(player);
        // Callers get a read-only view, so every change has to go through addHome or removeHome to
        // be marked dirty. A player with no homes gets an empty map rather than null.
        return playerHomes == null ? Collections.emptyMap() : Collections.unmodifiableMap(playerHomes);
    }

    public NamedGlobalVec3 getHome(UUID player, String name) {
        return getHomes(player).get(name);
    }

    public void addHome(UUID player, String name, NamedGlobalVec3 location) {
        // Adding under a key that already exists replaces the old location and keeps the key's
        // original place in the order.
        homes.computeIfAbsent(player, uuid -> new LinkedHashMap<>()).put(name, location);
        setDirty();
    }

    public boolean removeHome(UUID player, String name) {
        Map<String, NamedGlobalVec3> playerHomes = homes.get(player);
        if (playerHomes == null || playerHomes.remove(name) == null) {
            return false;
        }
        // Dropping a player whose map is now empty stops save from writing an empty list for them.
        if (playerHomes.isEmpty()) {
            homes.remove(player);
        }
        setDirty();
        return true;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        CompoundTag players = new CompoundTag();
        homes.forEach((player, playerHomes) -> players.put(player.toString(), writeLocations(playerHomes)));
        tag.put("homes", players);
        return tag;
    }

    private static HomeStorage load(CompoundTag tag, HolderLookup.Provider provider) {
        HomeStorage storage = new HomeStorage();
        CompoundTag players = tag.getCompound("homes");
        for (String key : players.getAllKeys()) {
            Map<String, NamedGlobalVec3> playerHomes = readLocations(players.getList(key, Tag.TAG_COMPOUND));
            if (!playerHomes.isEmpty()) {
                // Each key must parse as a UUID or fromString throws and loading fails; players
                // whose list reads back empty are not kept.
                storage.homes.put(UUID.fromString(key), playerHomes);
            }
        }
        return storage;
    }

    // A list keeps the insertion order, which a compound does not.
    static ListTag writeLocations(Map<String, NamedGlobalVec3> locations) {
        ListTag list = new ListTag();
        locations.forEach((key, location) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("key", key);
            // Only the plain text of the name component is stored, and readLocations rebuilds it
            // as a literal, so styling is lost on a round trip.
            entry.putString("name", location.getName().getString());
            entry.putDouble("x", location.getPos().x);
            entry.putDouble("y", location.getPos().y);
            entry.putDouble("z", location.getPos().z);
            entry.putString("dimension", location.getDimension().location().toString());
            entry.putFloat("angle", location.getAngle());
            // The colour is stored as its packed int value and rebuilt from that int on load.
            entry.putInt("color", location.getColor().getValue());
            list.add(entry);
        });
        return list;
    }

    static Map<String, NamedGlobalVec3> readLocations(ListTag list) {
        Map<String, NamedGlobalVec3> locations = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            locations.put(entry.getString("key"), new NamedGlobalVec3(
                    Component.literal(entry.getString("name")),
                    new Vec3(entry.getDouble("x"), entry.getDouble("y"), entry.getDouble("z")),
                    ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(entry.getString("dimension"))),
                    entry.getFloat("angle"),
                    new Color(entry.getInt("color"))
            ));
        }
        return locations;
    }
}
