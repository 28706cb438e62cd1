// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (not the real class): the overridable block behaviour. Its two
// comparator methods run the HEAD @Inject handlers of the mixins that the mod's mixin config lists, as the real mixin would.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Mixins;

public abstract class BlockBehaviour {
    /**
     * Properties are ignored: no strength, sound, light or other settings are kept, unlike the
     * game.
     */
    protected BlockBehaviour(Properties properties) {
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected boolean hasAnalogOutputSignal(BlockState state) {
        CallbackInfoReturnable<Boolean> cir = Mixins.head(BlockBehaviour.class, "hasAnalogOutputSignal", this, state);
        return cir != null ? cir.getReturnValue() : false;
    }

    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        CallbackInfoReturnable<Integer> cir = Mixins.head(BlockBehaviour.class, "getAnalogOutputSignal", this, state, level, pos);
        return cir != null ? cir.getReturnValue() : 0;
    }

    public static class Properties {
        public static Properties of() { return new Properties(); }
    }
}
