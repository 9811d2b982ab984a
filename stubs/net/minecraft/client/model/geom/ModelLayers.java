// Stand-in for Minecraft's model layers.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final String PLAYER_INNER_ARMOR = "player_inner_armor";
    public static final String PLAYER_OUTER_ARMOR = "player_outer_armor";
}
