// Stand-in for net.minecraft.world.level.block.RenderShape (not the real enum): how a block's own model is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
