// Stand-in for net.minecraft.world.ItemInteractionResult (not the real enum): a block's answer to a click with an item.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION, FAIL }
