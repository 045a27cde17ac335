// Stand-in for Minecraft's ServerChunkCache: only what the lanraria mod calls.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap chunkMap;

    ServerChunkCache(ServerLevel level) {
        chunkMap = new ChunkMap(level);
    }
}
