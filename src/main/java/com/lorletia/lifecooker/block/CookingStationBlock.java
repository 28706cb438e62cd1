/*
 * Shared block for the grill, stove and induction cooker. Each instance receives a supplier for
 * its block entity type and creates its entity from it. On the server it attaches a ticker that
 * calls serverTick. A right-click opens the station's menu on the server, and the comparator reads
 * the station's input signal. When the block is replaced by a different block, the station's queue
 * and container contents are dropped before the superclass removal runs.
 */
package com.lorletia.lifecooker.block;

import com.lorletia.lifecooker.blockentity.CookingStationBlockEntity;

import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 烤架 / 灶台 / 电磁灶共用的方块：创建本站的方块实体，服务端每刻推进烹饪，
 * 右键打开烹饪菜单，比较器读配料信号，被移除时洒出物品与队列。
 */
public class CookingStationBlock extends BaseEntityBlock {
    /**
     * The supplier is not called in the constructor. It is only resolved when newBlockEntity or
     * getTicker runs.
     */
    private final Supplier<? extends BlockEntityType<? extends CookingStationBlockEntity>> type;

    public CookingStationBlock(Properties properties, Supplier<? extends BlockEntityType<? extends CookingStationBlockEntity>> type) {
        super(properties);
        this.type = type;
    }

    @Override
    protected MapCodec<CookingStationBlock> codec() {
        // The codec rebuilds the block from its properties alone, so it reuses this instance's
        // type supplier to keep the same block entity type.
        return simpleCodec(properties -> new CookingStationBlock(properties, type));
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Returns no ticker on the client or for any other block entity type. The cast in the
        // lambda therefore only ever sees this station's own entity on the server.
        return level.isClientSide || blockEntityType != type.get() ? null
                : (l, pos, s, be) -> ((CookingStationBlockEntity) be).serverTick();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client returns SUCCESS without doing anything, and the menu is opened only on the
        // server side.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CookingStationBlockEntity station) {
            station.openMenu(player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // If there is no station entity at the position, the signal is 0.
        return level.getBlockEntity(pos) instanceof CookingStationBlockEntity station ? station.getInputSignal() : 0;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // 与篝火相同：方块不在了就把队列内容与容器物品掉落出来。
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel
                && level.getBlockEntity(pos) instanceof CookingStationBlockEntity station) {
            // The queued work drops first, then the container slots. Both happen only when the
            // block changes to a different block, so a state change of the same block keeps
            // everything.
            station.getQueue().drop(serverLevel, pos);
            Containers.dropContents(level, pos, station);
        }
        // The superclass runs last so that the block entity is still there while the drops above
        // read it.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
