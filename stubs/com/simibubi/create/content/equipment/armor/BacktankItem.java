// Stand-in for Create's backtank.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.world.entity.*;

public class BacktankItem extends net.minecraft.world.item.ArmorItem {
    public static final EquipmentSlot SLOT = EquipmentSlot.CHEST;

    /**
     * Takes no arguments, unlike Create's constructor with material and properties.
     */
    public BacktankItem() { super(SLOT); }
    public static BacktankItem getWornBy(Entity entity) { return entity instanceof LivingEntity living && living.getItemBySlot(SLOT).getItem() instanceof BacktankItem item ? item : null; }
}
