/*
 * Sends the armor layer's per-slot stack lookup through ArmorRenderScope.stackFor, passing the
 * layer instance, so an open scope can supply a stack in place of the entity's own; outside any
 * scope the entity's slot stack is returned.
 */
package com.fentenex.curiosbackrender.mixin;

import com.fentenex.curiosbackrender.client.ArmorRenderScope;

import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;

@Mixin(value = HumanoidArmorLayer.class, remap = false)
public abstract class HumanoidArmorLayerMixin {
    @Redirect(method = "renderArmorPiece", at = @At(value = "INVOKE", target = "getItemBySlot"), remap = false)
    private ItemStack curiosbackrender$stackFor(LivingEntity entity, EquipmentSlot slot) {
        return ArmorRenderScope.stackFor(this, entity, slot);
    }
}
