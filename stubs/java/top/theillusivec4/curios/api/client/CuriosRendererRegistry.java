// Stand-in for Curios' CuriosRendererRegistry: only what the lanraria mod calls.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Maps items to curio renderers, calling each supplier at once on registration, whereas Curios
 * keeps the suppliers and builds the renderers later during client setup.
 */
public class CuriosRendererRegistry {
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERERS.put(item, renderer.get());
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        return Optional.ofNullable(RENDERERS.get(item));
    }
}
