// Stand-in for Minecraft's StreamDecoder: only what the lanraria mod calls.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I buf);
}
