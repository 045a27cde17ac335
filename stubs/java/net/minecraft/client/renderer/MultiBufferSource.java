// Stand-in for Minecraft's MultiBufferSource: only what the lanraria mod calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
