// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (not the real class): the packed "no overlay" value.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
