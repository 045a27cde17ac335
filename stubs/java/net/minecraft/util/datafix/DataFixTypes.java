// Stand-in for Minecraft's DataFixTypes: only what the lanraria mod calls.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_COMMAND_STORAGE
}
