// Stand-in for net.minecraft.world.item.context.UseOnContext (not the real class): an item used on a clicked block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Level getLevel() { return player.level(); }

    public BlockPos getClickedPos() { return hit.getBlockPos(); }

    /**
     * Rereads the hand each call; the game's context keeps the stack given at creation.
     */
    public ItemStack getItemInHand() { return player.getItemInHand(hand); }
}
