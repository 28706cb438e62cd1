// Part of the stand-in game (there is no render engine): a buffer source whose vertex consumers record every vertex.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RecordingBuffers implements MultiBufferSource {
    /** One recorded vertex: position after the pose, colour and the render type it went to. */
    public record Vertex(RenderType type, Vector3f position, int red, int green, int blue, int alpha) {
    }

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer getBuffer(RenderType type) {
        return new VertexConsumer() {
            private Vector3f position;

            @Override
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                position = pose.transformPosition(new Vector3f(x, y, z));
                return this;
            }

            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                vertices.add(new Vertex(type, position, red, green, blue, alpha));
                return this;
            }

            @Override
            public VertexConsumer setUv2(int u, int v) { return this; }

            @Override
            public VertexConsumer setOverlay(int overlay) { return this; }

            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
        };
    }
}
