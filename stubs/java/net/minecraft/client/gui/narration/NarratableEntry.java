// Stand-in for Minecraft's NarratableEntry: only what the lanraria mod calls.
package net.minecraft.client.gui.narration;

/**
 * Declares no narration methods, unlike Minecraft.
 */
public interface NarratableEntry {
}
