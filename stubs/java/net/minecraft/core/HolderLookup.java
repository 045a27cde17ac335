// Stand-in for Minecraft's HolderLookup: only what the lanraria mod calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {
        };
    }
}
