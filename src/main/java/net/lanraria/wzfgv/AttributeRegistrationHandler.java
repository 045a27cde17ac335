package net.lanraria.wzfgv;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.lanraria.bnwkb.jwgowwglku;
import net.lanraria.iyywl.hcenyzjcee;
import net.lanraria.iyywl.jwpoussiqh;
import net.lanraria.iyywl.xhtnqxfxiz;

/**
 * Registered on the mod event bus, because attribute creation fires during mod loading.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD)
public class AttributeRegistrationHandler {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each custom entity type must get its attribute set here, otherwise it cannot be spawned
        // with its attributes in place.
        event.put((EntityType) jwgowwglku.LANRARIA_GHOST.get(),
                  hcenyzjcee.createAttributes().build());

        event.put((EntityType) jwgowwglku.LOBO_HELSING.get(),
                  jwpoussiqh.createAttributes().build());

        event.put((EntityType) jwgowwglku.MAX.get(),
                  xhtnqxfxiz.createAttributes().build());
    }
}
