// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;

public class Minecraft {
    /**
     * Each call makes a new client here; Minecraft returns one shared instance.
     */
    public static Minecraft getInstance() { return new Minecraft(); }
    public EntityModelSet getEntityModels() { return new EntityModelSet(); }
    public Object getModelManager() { return null; }
}
