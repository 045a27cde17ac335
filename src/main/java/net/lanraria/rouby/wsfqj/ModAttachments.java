package net.lanraria.rouby.wsfqj;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES, "lanraria");

    /**
     * copyOnDeath keeps the skin data when a player respawns; without it the attachment would
     * reset to a fresh SkinData after death.
     */
    public static final Supplier<AttachmentType<SkinData>> SKIN_DATA = ATTACHMENT_TYPES.register(
            "skin_data", () -> AttachmentType.serializable(SkinData::new).copyOnDeath().build());

    /**
     * Must be called with the mod event bus during setup, before any attachment is read.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
