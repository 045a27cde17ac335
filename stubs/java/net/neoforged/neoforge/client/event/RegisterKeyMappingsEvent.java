// Stand-in for NeoForge's RegisterKeyMappingsEvent: only what the lanraria mod calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public void register(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }
}
