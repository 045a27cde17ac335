// Stand-in for Minecraft's StreamEncoder: only what the lanraria mod calls.
package net.minecraft.network.codec;

public interface StreamEncoder<O, T> {
    void encode(O buf, T value);
}
