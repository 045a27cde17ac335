/*
 * Registers attribute sets for three mod entity types when the attribute creation event fires,
 * building each set from that entity class's own createAttributes builder.
 */
package net.lanraria.wzfgv;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.lanraria.bnwkb.ModEntities;
import net.lanraria.iyywl.LanrariaGhostEntity;
import net.lanraria.iyywl.LoboHelsingEntity;
import net.lanraria.iyywl.MaxEntity;

/**
 * Subscribes on the mod bus, because the attribute creation event is posted there rather than on
 * the game bus.
 */
@EventBusSubscriber(modid = "lanraria", bus = EventBusSubscriber.Bus.MOD)
public class AttributeRegistrationHandler {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.LANRARIA_GHOST.get(),
                  LanrariaGhostEntity.createAttributes().build());

        event.put(ModEntities.LOBO_HELSING.get(),
                  LoboHelsingEntity.createAttributes().build());

        event.put(ModEntities.MAX.get(),
                  MaxEntity.createAttributes().build());
    }
}
