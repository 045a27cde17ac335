// Stand-in for Minecraft's ChunkMap entity tracking; implements the accessors the mod's mixins would add.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.lanraria.rouby.spaev.ChunkMapAccessor;
import net.lanraria.rouby.spaev.ChunkMapTrackedEntityAccessor;

public class ChunkMap implements ChunkMapAccessor {
    private final ServerLevel level;
    final Int2ObjectMap<TrackedEntity> entityMap = new Int2ObjectOpenHashMap<>();

    ChunkMap(ServerLevel level) {
        this.level = level;
    }

    @Override
    public Int2ObjectMap<?> lanraria$getEntityMap() {
        return entityMap;
    }

    /**
     * Every player in the level starts seeing a new entity at once, with no view-distance or chunk
     * check as in Minecraft's ChunkMap.
     */
    void addEntity(Entity entity) {
        TrackedEntity tracked = new TrackedEntity(entity);
        entityMap.put(entity.getId(), tracked);
        for (Player player : level.players()) {
            tracked.updatePlayer((ServerPlayer) player);
            if (entity instanceof ServerPlayer joined && entityMap.get(player.getId()) != null) {
                entityMap.get(player.getId()).updatePlayer(joined);
            }
        }
    }

    void removeEntity(Entity entity) {
        TrackedEntity tracked = entityMap.remove(entity.getId());
        if (tracked != null) {
            Set.copyOf(tracked.seenBy).forEach(tracked::removePlayer);
        }
        if (entity instanceof ServerPlayer player) {
            entityMap.values().forEach(t -> t.removePlayer(player));
        }
    }

    public record EntityPacket(String action, String entity) implements Packet<Object> {
    }

    public class TrackedEntity implements ChunkMapTrackedEntityAccessor {
        final Entity entity;
        final Set<ServerPlayer> seenBy = new HashSet<>();

        TrackedEntity(Entity entity) {
            this.entity = entity;
        }

        /**
         * No StopTracking event is posted here, unlike NeoForge, which fires one when a player
         * stops tracking an entity.
         */
        public void removePlayer(ServerPlayer player) {
            if (seenBy.remove(player)) {
                player.connection.send(new EntityPacket("remove", entity.getName().getString()));
            }
        }

        public void updatePlayer(ServerPlayer player) {
            if (player != entity && seenBy.add(player)) {
                player.connection.send(new EntityPacket("add", entity.getName().getString()));
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
            }
        }

        @Override
        public void lanraria$removePlayer(ServerPlayer player) {
            removePlayer(player);
        }

        @Override
        public void lanraria$updatePlayer(ServerPlayer player) {
            updatePlayer(player);
        }
    }
}
