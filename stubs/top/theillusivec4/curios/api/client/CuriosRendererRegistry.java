// Stand-in for Curios' renderer registry.
package top.theillusivec4.curios.api.client;

import java.util.*;

import net.minecraft.world.item.Item;

public class CuriosRendererRegistry {
    private static final Map<Item, ICurioRenderer> RENDERERS = new IdentityHashMap<>();

    /**
     * The supplier runs at once here; Curios defers it until renderers load.
     */
    public static void register(Item item, java.util.function.Supplier<ICurioRenderer> renderer) { RENDERERS.put(item, renderer.get()); }
    public static Optional<ICurioRenderer> getRenderer(Item item) { return Optional.ofNullable(RENDERERS.get(item)); }
}
