/*
 * Sends the list of banned item ids and a bypass flag to the client, where the handler replaces
 * BannedItemsClientState wholesale. fromStrings builds the payload from raw "namespace:path"
 * strings and silently drops any that fail to parse.
 */
package net.lanraria.ozmlf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.lanraria.iovin.psfrx.BannedItemsClientState;

/**
 * 同步禁用物品 Tooltip 配置载荷（服务端 -> 客户端）
 */
public record SyncBanItemTooltipPayload(List<ResourceLocation> itemIds, boolean bypassEnabled) implements CustomPacketPayload {

    public static final Type<SyncBanItemTooltipPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("lanraria", "sync_banitem_tooltip")
    );

    /**
     * Wire order is the id list (count-prefixed) followed by one boolean, and decoding reads them
     * back in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncBanItemTooltipPayload> STREAM_CODEC = StreamCodec.composite(
        ResourceLocation.STREAM_CODEC.apply(ByteBufCodecs.list()),
        SyncBanItemTooltipPayload::itemIds,
        ByteBufCodecs.BOOL,
        SyncBanItemTooltipPayload::bypassEnabled,
        SyncBanItemTooltipPayload::new
    );

    /**
     * The copy keeps the record immutable; a null list or a null id makes it throw.
     */
    public SyncBanItemTooltipPayload {
        itemIds = List.copyOf(itemIds);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncBanItemTooltipPayload packet, IPayloadContext context) {
        // replaceAll receives the full set each time, so a payload with an empty list clears every
        // banned id on the client.
        context.enqueueWork(() -> BannedItemsClientState.replaceAll(packet.itemIds(), packet.bypassEnabled()));
    }

    /**
     * 从字符串集合构建载荷（物品ID格式：namespace:path）
     */
    public static SyncBanItemTooltipPayload fromStrings(Iterable<String> rawIds, boolean bypassEnabled) {
        List<ResourceLocation> itemIds = new ArrayList<>();
        for (String rawId : rawIds) {
            // tryParse returns null for malformed text instead of throwing. For example,
            // ["minecraft:stone", "Bad Id!"] yields a single id, and "stone" alone parses into the
            // minecraft namespace.
            ResourceLocation itemId = ResourceLocation.tryParse(rawId);
            if (itemId != null) {
                itemIds.add(itemId);
            }
        }
        return new SyncBanItemTooltipPayload(itemIds, bypassEnabled);
    }
}
