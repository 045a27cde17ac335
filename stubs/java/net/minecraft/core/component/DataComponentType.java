// Stand-in for Minecraft's DataComponentType: only what the lanraria mod calls.
package net.minecraft.core.component;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

public record DataComponentType<T>(String id, StreamCodec<ByteBuf, T> streamCodec) {
}
