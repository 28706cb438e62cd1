// Stand-in for net.minecraft.world.item.FlintAndSteelItem (not the real class): lights an unlit campfire.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        // Only an unlit campfire lights here; the game's item also lights candles, places fire and
        // takes durability.
        if (!(state.getBlock() instanceof CampfireBlock) || state.getValue(CampfireBlock.LIT)) return InteractionResult.FAIL;
        context.getLevel().setBlock(context.getClickedPos(), state.setValue(CampfireBlock.LIT, true), 11);
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return ItemAbilities.FIRESTARTER_LIGHT.equals(ability); }
}
