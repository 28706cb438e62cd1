// Stand-in for net.minecraft.world.item.BlockItem (not the real class): the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** Places the block on the face above the clicked block. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        context.getLevel().setBlock(context.getClickedPos().above(), block.defaultBlockState(), 3);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
