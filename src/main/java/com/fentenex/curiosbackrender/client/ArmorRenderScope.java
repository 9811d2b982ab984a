/*
 * A thread-local, nestable scope that pins an item stack to one layer, entity and slot while an
 * armor piece renders. Opening a scope records the current one as previous and installs itself.
 * close restores previous, so scopes must close in reverse order of opening, as try-with-resources
 * guarantees.
 */
package com.fentenex.curiosbackrender.client;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ArmorRenderScope implements AutoCloseable {
    private static final ThreadLocal<ArmorRenderScope> CURRENT = new ThreadLocal<>();
    private final ArmorRenderScope previous = CURRENT.get();
    private final Object layer;
    private final LivingEntity entity;
    private final EquipmentSlot slot;
    private final ItemStack stack;

    private ArmorRenderScope(Object layer, LivingEntity entity, EquipmentSlot slot, ItemStack stack) {
        this.layer = layer;
        this.entity = entity;
        this.slot = slot;
        this.stack = stack;
        CURRENT.set(this);
    }

    public static ArmorRenderScope open(Object layer, LivingEntity entity, EquipmentSlot slot, ItemStack stack) {
        return new ArmorRenderScope(layer, entity, slot, stack);
    }

    /**
     * Returns the pinned stack only when there is an open scope and the layer, entity and slot all
     * match it by identity. Otherwise it falls back to the item the entity has equipped in that
     * slot.
     */
    public static ItemStack stackFor(Object layer, LivingEntity entity, EquipmentSlot slot) {
        var current = CURRENT.get();
        return current != null && current.layer == layer && current.entity == entity && current.slot == slot ? current.stack : entity.getItemBySlot(slot);
    }

    @Override
    public void close() {
        if (previous == null) CURRENT.remove();
        else CURRENT.set(previous);
    }
}
