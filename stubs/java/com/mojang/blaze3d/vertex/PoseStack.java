// Stand-in for Minecraft's PoseStack: only what the lanraria mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /**
     * Each pose is only an x, y, z offset, not Minecraft's pose and normal matrices.
     */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[3]);
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += x;
        p[1] += y;
        p[2] += z;
    }

    public float[] offset() {
        return poses.peek();
    }
}
