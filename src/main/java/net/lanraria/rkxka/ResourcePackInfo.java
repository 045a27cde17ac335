/*
 * Describes one resource pack by id, title and source. Its codec writes and reads the three values
 * as UTF-8 strings in that order.
 */
package net.lanraria.rkxka;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ResourcePackInfo(String id, String title, String source) {
    /**
     * The reader gets back the three strings in the order they were written and hands them to the
     * record constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, ResourcePackInfo> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ResourcePackInfo::id,
            ByteBufCodecs.STRING_UTF8, ResourcePackInfo::title,
            ByteBufCodecs.STRING_UTF8, ResourcePackInfo::source,
            ResourcePackInfo::new
    );
}
