// Stand-in for net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent (not the real class): registers capability providers.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
                                                                   ICapabilityProvider<? super BE, C, T> provider) {
        capability.byBlockEntity.put(type, (ICapabilityProvider<? super BlockEntity, C, T>) provider);
    }

    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        // A later provider for the same block replaces the earlier one here; NeoForge keeps all of
        // them and asks each in turn.
        for (Block block : blocks) capability.byBlock.put(block, provider);
    }
}
