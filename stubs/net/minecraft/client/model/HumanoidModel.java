// Stand-in for Minecraft's humanoid model, named by its layer.
package net.minecraft.client.model;

public class HumanoidModel<T> extends EntityModel<T> {
    public final String root;

    public HumanoidModel(String root) { this.root = root; }
}
