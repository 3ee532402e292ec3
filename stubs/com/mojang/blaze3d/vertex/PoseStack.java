// Stand-in for Mojang's PoseStack: a push/pop stack of poses, each a translation and a scale.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {x, y, z, scale x, scale y, scale z}; the top one is first. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 0, 1, 1, 1});
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    /** Moves in the pose's scaled units, as a matrix would. */
    public void translate(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x * pose[3];
        pose[1] += y * pose[4];
        pose[2] += z * pose[5];
    }

    public void scale(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    @Override
    public String toString() {
        float[] p = poses.peek();
        return "(" + p[0] + ", " + p[1] + ", " + p[2] + ") x (" + p[3] + ", " + p[4] + ", " + p[5] + ")";
    }
}
