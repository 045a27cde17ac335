/*
 * Registers the per-entity vampire blood data attachment in its own deferred register for
 * attachment types, bound to the mod bus by Lanraria.
 */
package net.lanraria.ktmgl;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class VampireAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES,
            "lanraria"
    );

    /**
     * serializable saves the data through VampireBloodData's NBT methods. copyOnDeath carries it
     * to the respawned player, and because the copy goes through serialization, only the saved
     * fields survive.
     */
    public static final Supplier<AttachmentType<VampireBloodData>> VAMPIRE_BLOOD_DATA = ATTACHMENT_TYPES.register(
            "vampire_blood_data",
            () -> AttachmentType.serializable(() -> new VampireBloodData())
                    .copyOnDeath()
                    .build()
    );

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
