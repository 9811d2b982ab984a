// Stand-in for Minecraft's pose stack.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() { depth++; }
    public void popPose() { if (--depth < 0) throw new IllegalStateException(); }
}
