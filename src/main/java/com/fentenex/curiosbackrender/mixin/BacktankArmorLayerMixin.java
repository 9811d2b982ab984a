/*
 * Makes Create's backtank layer draw the backtank that VisibleBacktank.find picks for the entity,
 * which the tests show may sit in a Curios back slot. Both of the layer's equipment lookups in
 * render are sent to that one search.
 */
package com.fentenex.curiosbackrender.mixin;

import com.fentenex.curiosbackrender.client.VisibleBacktank;
import com.simibubi.create.content.equipment.armor.BacktankItem;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.injection.*;

// Create is optional: the target is named by string and may be absent.
@Pseudo
@Mixin(targets = "com.simibubi.create.content.equipment.armor.BacktankArmorLayer", remap = false)
public abstract class BacktankArmorLayerMixin {
    @Redirect(method = "render", at = @At(value = "INVOKE", target = "getWornBy"), remap = false)
    private BacktankItem curiosbackrender$getWornBy(Entity entity) {
        // Returning null makes the layer draw nothing; that happens whenever the found stack holds
        // no BacktankItem, as with the empty stack.
        return VisibleBacktank.find((LivingEntity) entity).getItem() instanceof BacktankItem item ? item : null;
    }

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "getItemBySlot"), remap = false)
    private ItemStack curiosbackrender$getItemBySlot(LivingEntity entity, EquipmentSlot slot) {
        // The slot argument is ignored, so the glint check reads the same stack as the tank drawn:
        // a foiled back-slot tank with an empty chest draws as "backtank with glint".
        return VisibleBacktank.find(entity);
    }
}
