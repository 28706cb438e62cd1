// Stand-in for net.minecraft.world.level.block.BaseEntityBlock (not the real class): a block that has a block entity.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }
}
