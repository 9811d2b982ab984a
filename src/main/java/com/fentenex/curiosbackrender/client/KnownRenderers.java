/*
 * Maps a few item registry ids to optional third-party Curios renderer classes. These are loaded
 * by reflection on first request and wrapped so they skip invisible wearers and items already worn
 * in their armor slot. find resolves and caches the result for each item, failures included, until
 * clearCache runs.
 */
package com.fentenex.curiosbackrender.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.LoggerFactory;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public final class KnownRenderers {
    /**
     * Maps item id strings to fully qualified renderer class names. The classes are loaded by name
     * only, so they may be absent at runtime.
     */
    private static final Map<String, String> ADAPTERS = Map.of(
            "beachparty:beach_hat", "net.satisfy.beachparty.neoforge.client.integration.CuriosBeachHatRenderer",
            "beachparty:bikini", "net.satisfy.beachparty.neoforge.client.integration.CuriosBikiniRenderer",
            "beachparty:trunks", "net.satisfy.beachparty.neoforge.client.integration.CuriosTrunksRenderer"
    );
    /**
     * Empty results are cached too, so an unknown item or a failed load is looked up only once
     * until the cache is cleared.
     */
    private static final Map<Item, Optional<ICurioRenderer>> CACHE = new IdentityHashMap<>();

    private KnownRenderers() {}

    public static void clearCache() {
        CACHE.clear();
    }

    public static Optional<ICurioRenderer> find(Item item) {
        return CACHE.computeIfAbsent(item, key -> {
            // The registry key rendered as namespace:path text, the same form ADAPTERS uses for
            // its keys.
            var id = BuiltInRegistries.ITEM.getKey(item).toString();
            var adapter = ADAPTERS.get(id);
            if (adapter == null) return Optional.empty();
            try {
                // Requires a public no-argument constructor. One instance is created per item and
                // then reused from the cache.
                var renderer = (ICurioRenderer) Class.forName(adapter).getConstructor().newInstance();
                return Optional.of(new Adapter(renderer));
            } catch (ReflectiveOperationException | LinkageError e) {
                LoggerFactory.getLogger("curiosbackrender").warn("Optional renderer unavailable for {}", id, e);
                return Optional.empty();
            }
        });
    }

    /**
     * Delegates to the loaded renderer after running the same invisibility and already-equipped
     * checks that ArmorFallbackRenderer applies.
     */
    private record Adapter(ICurioRenderer original) implements ICurioRenderer {
        @Override
        public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext context, PoseStack matrices, RenderLayerParent<T, M> parent, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            if (context.entity().isInvisible()) return;
            // Only armor items get the equipped-slot check. Any other item reaches the original
            // renderer whenever the wearer is visible.
            if (stack.getItem() instanceof ArmorItem armor && context.entity().getItemBySlot(armor.getEquipmentSlot()).is(stack.getItem())) return;
            original.render(stack, context, matrices, parent, buffer, light, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
