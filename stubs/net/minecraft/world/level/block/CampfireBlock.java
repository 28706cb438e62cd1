// Stand-in for net.minecraft.world.level.block.CampfireBlock (not the real class): lit or not; with a roastable item in hand it takes the item.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class CampfireBlock extends BaseEntityBlock {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public CampfireBlock(Properties properties) {
        super(properties);
        // Only LIT is set; the game's campfire state also has signal fire, waterlogged and facing.
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }

    @Override
    public MapCodec<CampfireBlock> codec() {
        return simpleCodec(CampfireBlock::new);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof CampfireBlockEntity campfire) {
            var recipe = campfire.getCookableRecipe(stack);
            if (recipe.isPresent()) {
                // No interact statistic is awarded, unlike the game.
                if (!level.isClientSide && campfire.placeFood(stack, recipe.get().value().cookingTime())) return ItemInteractionResult.SUCCESS;
                return ItemInteractionResult.CONSUME;
            }
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CampfireBlockEntity campfire) {
            campfire.getItems().forEach(stack -> net.minecraft.world.Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack));
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new CampfireBlockEntity(pos, state); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client or when unlit; the game ticks client particles, and when unlit
        // it runs a cooldown that winds back roasting.
        return level.isClientSide || !state.getValue(LIT) || type != BlockEntityType.CAMPFIRE ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<CampfireBlockEntity>) (l, p, s, be) -> be.cookTick();
    }
}
