/*
 * Provides a fallback Curios renderer that draws armor items worn in curio slots using a vanilla
 * humanoid armor layer. fallback decides for each item whether to keep an existing renderer, use a
 * known adapter, or hand out the shared instance for armor. render builds or reuses an armor layer
 * for each renderer parent and calls its armor-piece routine through the mixin invoker. An
 * ArmorRenderScope carrying the curio stack is open during that call, and stackFor hands that
 * stack out for the same layer, entity and slot. clearCache empties both static caches when
 * renderers reload.
 */
package com.fentenex.curiosbackrender.client;

import com.fentenex.curiosbackrender.mixin.ArmorLayerInvoker;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.client.CuriosClientConfig;

public final class ArmorFallbackRenderer implements ICurioRenderer {
    private static final ArmorFallbackRenderer INSTANCE = new ArmorFallbackRenderer();
    /**
     * Keyed by the identity of the renderer parent, so each distinct renderer gets its own armor
     * layer and baked models. These are built once and reused until clearCache runs.
     */
    private static final Map<RenderLayerParent<?, ?>, Models> MODELS = new IdentityHashMap<>();
    /**
     * Caches, for each concrete item class, whether the class is or extends Create's backtank
     * item. The match is by class name, so no Create class is referenced here.
     */
    private static final Map<Class<?>, Boolean> BACKTANK_TYPES = new IdentityHashMap<>();

    public static void clearCache() {
        MODELS.clear();
        KnownRenderers.clearCache();
    }

    /**
     * Checks run in this order: an existing renderer always wins; if curio rendering is off in the
     * Curios client config, nothing is returned; a known adapter comes next; non-armor items keep
     * the empty current value; armor gets INSTANCE unless it is a backtank.
     */
    public static Optional<ICurioRenderer> fallback(Item item, Optional<ICurioRenderer> current) {
        if (current.isPresent()) return current;
        if (!CuriosClientConfig.CLIENT.renderCurios.get()) return Optional.empty();
        var known = KnownRenderers.find(item);
        if (known.isPresent()) return known;
        if (!(item instanceof ArmorItem)) return current;
        // Walks the superclass chain up to Object. A subclass of the backtank class matches at
        // whichever ancestor has that name, and the result is cached for the class.
        boolean backtank = BACKTANK_TYPES.computeIfAbsent(item.getClass(), type -> {
            for (var cls = type; cls != null; cls = cls.getSuperclass()) if (cls.getName().equals("com.simibubi.create.content.equipment.armor.BacktankItem")) return true;
            return false;
        });
        return backtank ? Optional.empty() : Optional.of(INSTANCE);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext context, PoseStack poseStack, RenderLayerParent<T, M> parent, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        var entity = context.entity();
        // Nothing is drawn for invisible entities, for parents whose model is not humanoid, or for
        // stacks that are not armor.
        if (entity.isInvisible() || !(parent.getModel() instanceof HumanoidModel) || !(stack.getItem() instanceof ArmorItem item)) return;
        var slot = item.getEquipmentSlot();
        // Skips the stack when the same item is already worn in its armor slot, so it is not drawn
        // a second time.
        if (entity.getItemBySlot(slot).is(stack.getItem())) return;
        // On first use for this parent, the inner and outer player armor models are baked from the
        // entity model set and wrapped in a new HumanoidArmorLayer tied to this parent.
        var models = MODELS.computeIfAbsent(parent, layerParent -> {
            var minecraft = Minecraft.getInstance();
            EntityModelSet bakery = minecraft.getEntityModels();
            var inner = new HumanoidModel(bakery.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR));
            var outer = new HumanoidModel(bakery.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR));
            return new Models(new HumanoidArmorLayer(layerParent, inner, outer, minecraft.getModelManager()), inner, outer);
        });
        // The pose is pushed here and popped in finally, so an exception inside the armor render
        // cannot leave the pose stack unbalanced. The scope closes before the pop.
        poseStack.pushPose();
        // Legs use the inner model; every other slot uses the outer model.
        try (var ignored = ArmorRenderScope.open(models.layer(), entity, slot, stack)) {
            ((ArmorLayerInvoker) models.layer()).curiosbackrender$renderArmorPiece(poseStack, buffer, entity, slot, light, slot == EquipmentSlot.LEGS ? models.inner() : models.outer(), limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        } finally {
            poseStack.popPose();
        }
    }

    /**
     * The cached bundle for one renderer parent: the armor layer plus the two models passed to
     * renderArmorPiece.
     */
    private record Models(HumanoidArmorLayer<?, ?, ?> layer, HumanoidModel<?> inner, HumanoidModel<?> outer) {}
}
