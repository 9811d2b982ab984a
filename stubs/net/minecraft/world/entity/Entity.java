// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

public class Entity {
    private boolean invisible;

    public boolean isInvisible() { return invisible; }
    /**
     * Plain field here, not synced entity data.
     */
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
}
