// Stand-in for net.neoforged.neoforge.capabilities.BlockCapability (not the real class): a named capability with the providers registered
// for blocks and block entity types.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    private final String name;
    final Map<Block, IBlockCapabilityProvider<T, C>> byBlock = new HashMap<>();
    final Map<BlockEntityType<?>, ICapabilityProvider<? super BlockEntity, C, T>> byBlockEntity = new HashMap<>();

    private BlockCapability(String name) {
        this.name = name;
    }

    public static <T, C> BlockCapability<T, C> createSided(String name) { return new BlockCapability<>(name); }

    /** The block's provider first, then its block entity type's; null when neither gives one. */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        IBlockCapabilityProvider<T, C> provider = byBlock.get(state.getBlock());
        if (provider != null) {
            T found = provider.getCapability(level, pos, state, blockEntity, context);
            if (found != null) return found;
        }
        var entityProvider = blockEntity == null ? null : byBlockEntity.get(blockEntity.getType());
        return entityProvider == null ? null : entityProvider.getCapability(blockEntity, context);
    }

    @Override
    public String toString() { return name; }
}
