// Stand-in for com.mojang.blaze3d.vertex.PoseStack (not the real class): a stack of transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() { poses.push(new Pose(new Matrix4f(last().pose()))); }

    public void popPose() { poses.pop(); }

    public Pose last() { return poses.peek(); }

    public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }

    /**
     * Unlike Minecraft's Pose, this one carries no normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
