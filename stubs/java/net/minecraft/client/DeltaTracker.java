// Stand-in for Minecraft's DeltaTracker: only what the lanraria mod calls.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();
}
