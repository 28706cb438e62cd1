/*
 * Draws pulsing glow quads on grill, stove and induction stations while they cook; idle stations
 * and every other kind draw nothing. render picks a layout by station kind, and each layout sets
 * its opacity from a sine of game time. quad emits four vertices at one height in block-local
 * coordinates, all into the lightning buffer with a fixed light value and no overlay.
 */
package com.lorletia.lifecooker.client;

import com.lorletia.lifecooker.blockentity.CookingStationBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

public class CookingStationRenderer implements BlockEntityRenderer<CookingStationBlockEntity> {
    /**
     * Nothing is read from the context.
     */
    public CookingStationRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CookingStationBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight, int packedOverlay) {
        // Idle stations skip even the pose push and the buffer lookup.
        if (!blockEntity.isCooking()) {
            return;
        }

        // Game ticks plus the partial tick keep the pulse smooth between ticks; with no level,
        // time stays 0 and the glow holds still.
        float time = blockEntity.getLevel() == null ? 0.0F : blockEntity.getLevel().getGameTime() + partialTick;
        poseStack.pushPose();
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lightning());

        switch (blockEntity.getStationKind()) {
            case GRILL -> renderGrill(consumer, poseStack, time);
            case STOVE -> renderStove(consumer, poseStack, time);
            case INDUCTION -> renderInduction(consumer, poseStack, time);
            default -> {
            }
        }

        poseStack.popPose();
    }

    private static void renderGrill(VertexConsumer consumer, PoseStack poseStack, float time) {
        // Opacity swings between 0.45 and 0.80, since the inner term runs from 0 to 1.
        float alpha = 0.45F + 0.35F * (0.5F + 0.5F * Mth.sin(time * 0.28F));
        // One flat square at height 0.69, inset 0.14 from each side of the block.
        quad(consumer, poseStack, 0.14F, 0.69F, 0.14F, 0.86F, 0.69F, 0.86F, 1.0F, 0.24F, 0.04F, alpha);
    }

    private static void renderStove(VertexConsumer consumer, PoseStack poseStack, float time) {
        // Base opacity swings between 0.55 and 0.90, faster than the grill's.
        float alpha = 0.55F + 0.35F * (0.5F + 0.5F * Mth.sin(time * 0.5F));
        // Two small quads at height 0.94 share the pulse, the second at 0.9 of its opacity; the
        // third, larger and dimmer at 0.65, sits near the base at height 0.04.
        quad(consumer, poseStack, 0.27F, 0.94F, 0.27F, 0.44F, 1.10F, 0.44F, 1.0F, 0.48F, 0.08F, alpha);
        quad(consumer, poseStack, 0.59F, 0.94F, 0.59F, 0.76F, 1.10F, 0.76F, 1.0F, 0.48F, 0.08F, alpha * 0.9F);
        quad(consumer, poseStack, 0.28F, 0.04F, 0.28F, 0.73F, 0.48F, 0.73F, 1.0F, 0.30F, 0.06F, alpha * 0.65F);
    }

    private static void renderInduction(VertexConsumer consumer, PoseStack poseStack, float time) {
        // Four 0.18-wide burner squares set in a 2×2 grid at height 0.60.
        float[][] burners = {{0.22F, 0.22F}, {0.60F, 0.22F}, {0.22F, 0.60F}, {0.60F, 0.60F}};
        for (int i = 0; i < burners.length; i++) {
            // Each burner's phase is shifted by 1.35 radians per index, so the four pulse out of
            // step, between 0.35 and 0.90 opacity.
            float alpha = 0.35F + 0.55F * (0.5F + 0.5F * Mth.sin(time * 0.35F + i * 1.35F));
            quad(consumer, poseStack, burners[i][0], 0.60F, burners[i][1],
                    burners[i][0] + 0.18F, 0.60F, burners[i][1] + 0.18F, 1.0F, 0.06F, 0.03F, alpha);
        }
    }

    private static void quad(VertexConsumer consumer, PoseStack poseStack, float x0, float y, float z0,
                             float x1, float yMax, float z1, float red, float green, float blue, float alpha) {
        PoseStack.Pose pose = poseStack.last();
        // Opacity is clamped to 0–1, then scaled to 0–255 and truncated: 0.8 becomes 204.
        int opacity = (int) (Mth.clamp(alpha, 0.0F, 1.0F) * 255.0F);
        // Corners go around the rectangle in order, which makes one quad.
        vertex(consumer, pose, x0, y, z0, red, green, blue, opacity);
        vertex(consumer, pose, x1, y, z0, red, green, blue, opacity);
        vertex(consumer, pose, x1, y, z1, red, green, blue, opacity);
        vertex(consumer, pose, x0, y, z1, red, green, blue, opacity);
    }

    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z,
                               float red, float green, float blue, int alpha) {
        // Colour floats are scaled to 0–255, and the normal points straight up in the current
        // pose.
        consumer.addVertex(pose.pose(), x, y, z)
                .setColor((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), alpha)
                .setUv2(0xF000F0, 0xF000F0)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }
}
