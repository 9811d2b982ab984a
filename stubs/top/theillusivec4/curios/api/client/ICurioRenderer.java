// Stand-in for Curios' renderer: unless overridden, it draws the stack in its slot under the renderer's name.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ICurioRenderer {
    /**
     * Records item, slot identifier and class name; in Curios each renderer must implement render.
     */
    default <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, top.theillusivec4.curios.api.SlotContext context, PoseStack poseStack, RenderLayerParent<T, M> parent, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        buffer.draw(new MultiBufferSource.Drawn(stack.getItem(), context.identifier(), getClass().getSimpleName()));
    }
}
