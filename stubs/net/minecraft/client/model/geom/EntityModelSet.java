// Stand-in for Minecraft's model set.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public String bakeLayer(String layer) { return layer; }
}
