/*
 * Lets comparators read the plain campfire block by hooking the head of two block-behaviour
 * methods that every block shares. Both hooks touch only campfire states, so all other blocks run
 * the unchanged base code. The first hook marks the campfire readable on both sides. The second
 * supplies the level on the server from the per-level cooking data.
 */
package com.lorletia.lifecooker.mixin;

import com.lorletia.lifecooker.campfire.CampfireCookingData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 让原版营火（Blocks.CAMPFIRE）可被比较器读取：
 * 服务端的信号值取自 CampfireCookingData 中该位置的记录。
 */
@Mixin(BlockBehaviour.class)
public abstract class CampfireComparatorMixin {
    @Inject(
        method = "hasAnalogOutputSignal",
        at = @At("HEAD"),
        cancellable = true
    )
    private void lifecooker$hasSignal(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // This matches only Blocks.CAMPFIRE, so soul campfires keep their normal behaviour.
        if (state.is(Blocks.CAMPFIRE)) {
            // Setting a return value on a cancellable callback ends the method at once, so the
            // base body is skipped for campfires.
            cir.setReturnValue(true);
        }
    }

    @Inject(
        method = "getAnalogOutputSignal",
        at = @At("HEAD"),
        cancellable = true
    )
    private void lifecooker$signal(
        BlockState state, Level level, BlockPos pos,
        CallbackInfoReturnable<Integer> cir
    ) {
        // 仅在服务端覆盖返回值，客户端保持原版行为
        if (state.is(Blocks.CAMPFIRE)
                && level instanceof ServerLevel serverLevel) {
            // The level is read from the record that getOrCreate returns for this exact position.
            // A comparator next to a different campfire sees a different record.
            cir.setReturnValue(CampfireCookingData.get(serverLevel).getOrCreate(pos).getInputSignal());
        }
    }
}
