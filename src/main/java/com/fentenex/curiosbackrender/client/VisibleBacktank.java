/*
 * Picks the Create backtank stack to show on an entity. The equipped chest item comes first;
 * otherwise the stack comes from the Curios "back" slots, but only when curio rendering is enabled
 * and the entity is visible.
 */
package com.fentenex.curiosbackrender.client;

import com.simibubi.create.content.equipment.armor.BacktankItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.client.CuriosClientConfig;

public final class VisibleBacktank {
    private VisibleBacktank() {}

    public static ItemStack find(LivingEntity entity) {
        var armor = entity.getItemBySlot(EquipmentSlot.CHEST);
        // A backtank in the chest slot wins even for an invisible entity or with curio rendering
        // turned off.
        if (armor.getItem() instanceof BacktankItem) return armor;
        if (entity.isInvisible() || !CuriosClientConfig.CLIENT.renderCurios.get()) return ItemStack.EMPTY;
        var stacks = CuriosApi.getCuriosInventory(entity).flatMap(handler -> handler.getStacksHandler("back")).orElse(null);
        if (stacks == null) return ItemStack.EMPTY;
        for (int slot = 0; slot < stacks.getStacks().getSlots(); slot++) {
            // The cosmetic list and render-flag list may be shorter than the main slots. Indexes
            // past their end count as empty and hidden.
            var cosmetic = slot < stacks.getCosmeticStacks().getSlots() ? stacks.getCosmeticStacks().getStackInSlot(slot) : ItemStack.EMPTY;
            boolean visible = slot < stacks.getRenders().size() && stacks.getRenders().get(slot);
            // A cosmetic stack is shown regardless of the render toggle; otherwise the main stack
            // is shown only when its toggle is on.
            var stack = !cosmetic.isEmpty() ? cosmetic : visible ? stacks.getStacks().getStackInSlot(slot) : ItemStack.EMPTY;
            // Backtanks that already have a registered Curios renderer are skipped, and the first
            // remaining backtank is returned.
            if (stack.getItem() instanceof BacktankItem && CuriosRendererRegistry.getRenderer(stack.getItem()).isEmpty()) return stack;
        }
        return ItemStack.EMPTY;
    }
}
