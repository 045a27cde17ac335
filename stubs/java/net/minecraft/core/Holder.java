// Stand-in for Minecraft's Holder: only what the lanraria mod calls.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) {
        return tag.contains(value());
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    record Reference<T>(T value) implements Holder<T> {
    }
}
