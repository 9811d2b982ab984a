// Stand-in for the other mod's bikini renderer.
package net.satisfy.beachparty.neoforge.client.integration;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public class CuriosBikiniRenderer implements top.theillusivec4.curios.api.client.ICurioRenderer {
    @Override
    public void render(ItemStack stack, SlotContext context, PoseStack poseStack, RenderLayerParent parent, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        buffer.draw(new MultiBufferSource.Drawn(stack.getItem(), context.identifier(), "bikini"));
    }
}
