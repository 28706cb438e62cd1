/*
 * Registers the three cooking-station block entity types under the lifecooker namespace. Each type
 * is built lazily when the deferred register fires. The register has no effect until it is
 * attached to the mod event bus.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.blockentity.GrillBlockEntity;
import com.lorletia.lifecooker.blockentity.InductionCookerBlockEntity;
import com.lorletia.lifecooker.blockentity.StoveBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * All holders below call this register, so it must stay the first field initialised.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "lifecooker");

    /**
     * Each type is valid only on the one block given here; ModBlocks.GRILL.get() is resolved
     * inside the supplier, after blocks are registered. The null passed to build means no
     * data-fixer type is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GrillBlockEntity>> GRILL =
            BLOCK_ENTITIES.register("grill", () -> BlockEntityType.Builder.of(GrillBlockEntity::new, ModBlocks.GRILL.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StoveBlockEntity>> STOVE =
            BLOCK_ENTITIES.register("stove", () -> BlockEntityType.Builder.of(StoveBlockEntity::new, ModBlocks.STOVE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InductionCookerBlockEntity>> INDUCTION_COOKER =
            BLOCK_ENTITIES.register("induction_cooker", () -> BlockEntityType.Builder.of(InductionCookerBlockEntity::new, ModBlocks.INDUCTION_COOKER.get()).build(null));
}
