/*
 * A Mixin invoker interface applied to HumanoidArmorLayer. Casting a layer to this interface
 * exposes renderArmorPiece for drawing one armor slot with a chosen model.
 */
package com.fentenex.curiosbackrender.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = HumanoidArmorLayer.class, remap = false)
public interface ArmorLayerInvoker {
    /**
     * The prefixed name avoids clashes with other members merged into the class. Remapping is off,
     * so the target method is looked up by this exact name.
     */
    @Invoker(value = "renderArmorPiece", remap = false)
    void curiosbackrender$renderArmorPiece(PoseStack poseStack, MultiBufferSource buffer, LivingEntity entity, EquipmentSlot slot, int light, HumanoidModel<?> model, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
