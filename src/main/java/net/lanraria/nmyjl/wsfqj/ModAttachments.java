package net.lanraria.nmyjl.wsfqj;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the ghost attachment under the "lanraria" namespace; register must be called on the mod
 * event bus or the supplier below never resolves.
 */
public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES,
            "lanraria"
    );

    public static final Supplier<AttachmentType<GhostData>> GHOST_DATA = ATTACHMENT_TYPES.register(
            "ghost_data",
            () -> AttachmentType.serializable(() -> new GhostData())
                    .copyOnDeath()
                    .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
