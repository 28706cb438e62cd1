/*
 * Registers the three cooking station blocks in the lifecooker namespace with default block
 * properties. Each block is given the matching block entity type as a method reference, so that
 * type is only looked up when the block first needs it.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.block.CookingStationBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 三种烹饪站方块；同名的方块物品与方块实体类型分别在 ModItems 与 ModBlockEntities 中注册。
 */
public class ModBlocks {
    /**
     * Blocks are only created once this register is attached to the mod event bus and registration
     * runs.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("lifecooker");

    public static final DeferredBlock<CookingStationBlock> GRILL = BLOCKS.register("grill",
            () -> new CookingStationBlock(BlockBehaviour.Properties.of(), ModBlockEntities.GRILL::get));
    public static final DeferredBlock<CookingStationBlock> STOVE = BLOCKS.register("stove",
            () -> new CookingStationBlock(BlockBehaviour.Properties.of(), ModBlockEntities.STOVE::get));
    public static final DeferredBlock<CookingStationBlock> INDUCTION_COOKER = BLOCKS.register("induction_cooker",
            () -> new CookingStationBlock(BlockBehaviour.Properties.of(), ModBlockEntities.INDUCTION_COOKER::get));
}
