// Stand-in for FML's mod loading: finds the @Mod class and the @EventBusSubscriber classes, then fires the start-up events in order.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModLoader {
    private ModLoader() {
    }

    public static void load(Class<?> anchor, Path configDir) {
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = scan(anchor);
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // This stub ignores the annotation's dist and modid, while FML registers a subscriber
            // only on the listed sides and for the named mod.
            if (subscriber != null) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                try {
                    // Only a public constructor taking exactly an IEventBus and a ModContainer is
                    // found here, whereas FML also accepts other parameter lists, such as one with
                    // a Dist.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value(), configDir));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to build mod " + mod.value(), e);
                }
            }
        }
        DeferredRegister.bindAll();
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityAttributeCreationEvent());
        // The client events are posted here without checking which side is running, whereas FML
        // posts them only on a client.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterColorHandlersEvent.Block());
        modBus.post(new RegisterColorHandlersEvent.Item());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
    }

    /**
     * Only classes under the anchor's package in its code-source folder are found, whereas FML
     * reads annotations from the scan data of every mod file.
     */
    private static List<Class<?>> scan(Class<?> anchor) {
        String root = anchor.getPackageName().replace('.', '/');
        try {
            Path base = Path.of(anchor.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(base.resolve(root))) {
                return files.map(base::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                        .sorted().<Class<?>>map(name -> load(name, anchor.getClassLoader())).toList();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
