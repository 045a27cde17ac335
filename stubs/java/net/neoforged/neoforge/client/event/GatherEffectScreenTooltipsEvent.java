// Stand-in for NeoForge's GatherEffectScreenTooltipsEvent: only what the lanraria mod calls.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.Event;

public class GatherEffectScreenTooltipsEvent extends Event {
    private final MobEffectInstance effectInstance;
    private final List<Component> tooltip;

    /**
     * The screen argument is dropped here, whereas NeoForge's event keeps it for getScreen().
     */
    public GatherEffectScreenTooltipsEvent(AbstractContainerScreen<?> screen, MobEffectInstance effectInstance, List<Component> tooltip) {
        this.effectInstance = effectInstance;
        this.tooltip = tooltip;
    }

    public MobEffectInstance getEffectInstance() {
        return effectInstance;
    }

    public List<Component> getTooltip() {
        return tooltip;
    }
}
