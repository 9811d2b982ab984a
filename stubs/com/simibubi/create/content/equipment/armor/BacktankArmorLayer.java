// Stand-in for Create's backtank layer: draws the worn backtank with the chest stack's glint.
package com.simibubi.create.content.equipment.armor;

import net.minecraft.client.renderer.MultiBufferSource;

public class BacktankArmorLayer {
    public void render(com.mojang.blaze3d.vertex.PoseStack poseStack, MultiBufferSource buffer, int light, net.minecraft.world.entity.LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        var item = BacktankItem.getWornBy(entity);
        if (item != null) buffer.draw(new MultiBufferSource.Drawn(item, "back", entity.getItemBySlot(BacktankItem.SLOT).hasFoil() ? "backtank with glint" : "backtank"));
    }
}
