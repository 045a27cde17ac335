/*
 * Registers the VanishData attachment type that VanishVisibility reads and writes for each player.
 */
package net.lanraria.omniq.wsfqj;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the vanish attachment under "lanraria"; register must run on the mod event bus before
 * VANISH_DATA is read.
 */
public class VanishAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES,
            "lanraria"
    );

    /**
     * serializable makes the flag save and load with the player through VanishData's NBT methods,
     * and copyOnDeath carries it over to the respawned player, so dying does not unvanish anyone.
     */
    public static final Supplier<AttachmentType<VanishData>> VANISH_DATA = ATTACHMENT_TYPES.register(
            "vanish_data",
            () -> AttachmentType.serializable(VanishData::new)
                    .copyOnDeath()
                    .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
