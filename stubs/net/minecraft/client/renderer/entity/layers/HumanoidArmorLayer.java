// Stand-in for NeoForge 1.21.1's armor layer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.*;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> {
    /**
     * The arguments are ignored here; the real layer keeps the models to draw with.
     */
    public HumanoidArmorLayer(Object parent, A innerModel, A outerModel, Object modelManager) {}

    private void renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot, int light, A model, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.getItemBySlot(slot).getItem() instanceof net.minecraft.world.item.ArmorItem armor && armor.getEquipmentSlot() == slot) buffer.draw(new MultiBufferSource.Drawn(armor, slot.name(), model.root));
    }
}
