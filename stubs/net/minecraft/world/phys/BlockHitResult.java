// Stand-in for net.minecraft.world.phys.BlockHitResult (not the real class): the clicked block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos getBlockPos) {
}
