// Stand-in for Minecraft's buffers: takes a record of what is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    void draw(Drawn drawn);

    record Drawn(net.minecraft.world.item.Item item, String slot, String model) {}
}
