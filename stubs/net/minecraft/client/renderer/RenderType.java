// Stand-in for net.minecraft.client.renderer.RenderType (not the real class): names how vertices are drawn.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType LIGHTNING = new RenderType("lightning");

    public static RenderType lightning() { return LIGHTNING; }
}
