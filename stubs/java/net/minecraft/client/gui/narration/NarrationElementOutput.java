// Stand-in for Minecraft's NarrationElementOutput: only what the lanraria mod calls.
package net.minecraft.client.gui.narration;

/**
 * Declares no add methods, unlike Minecraft.
 */
public interface NarrationElementOutput {
}
