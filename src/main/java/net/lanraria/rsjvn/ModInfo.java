/*
 * Pairs a mod id with its version and encodes both for the network as two UTF-8 strings, the id
 * first and then the version.
 */
package net.lanraria.rsjvn;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ModInfo(String modId, String version) {
    public static final StreamCodec<FriendlyByteBuf, ModInfo> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ModInfo::modId,
            ByteBufCodecs.STRING_UTF8, ModInfo::version,
            ModInfo::new
    );
}
