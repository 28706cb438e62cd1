// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (not the real interface): takes vertices one attribute at a time.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer addVertex(Matrix4f pose, float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv2(int u, int v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z);
}
