/*
 * Stove station: it has no item fuel slot; a fluid tank holds the fuel and accepts only fluids
 * that FluidFuelTiers ranks above zero. When a dish goes on, payForDish looks up the current
 * fluid's tier and asks FluidFuelTiers for the cost for that fuel tier and dish tier. It drains
 * the fluid only if the tank holds enough. The fluid's registry id and scaled amount reach the
 * menu through the base class data, and the tank is saved with the block entity.
 */
package com.lorletia.lifecooker.blockentity;

import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.CookingTier;
import com.lorletia.lifecooker.cook.FluidFuelTiers;
import com.lorletia.lifecooker.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

/**
 * 灶台方块实体。
 *
 * 没有物品燃料槽；自带 NeoForge {@link FluidTank}，流体是灶上锅的能源。
 */
public class StoveBlockEntity extends CookingStationBlockEntity {
    /** 内置流体罐容量（8 桶）。 */
    public static final int FLUID_CAPACITY = 8000;

    /**
     * The validator passed to the tank rejects fills of non-fuel fluids. onContentsChanged routes
     * every tank change through setChanged, for saving and comparator updates.
     */
    private final FluidTank fluidTank = new FluidTank(FLUID_CAPACITY, this::isValidFluidFuel) {
        @Override
        protected void onContentsChanged() {
            StoveBlockEntity.this.setChanged();
        }
    };

    public StoveBlockEntity(BlockPos pos, BlockState state) {
        // 仅烹饪槽 + 输出槽：无燃料槽，槽位 = BASE_SLOT_COUNT(5)，索引 4 即输出槽。
        super(ModBlockEntities.STOVE.get(), pos, state, BASE_SLOT_COUNT);
    }

    @Override
    public CookingStationKind getStationKind() {
        return CookingStationKind.STOVE;
    }

    /** 对外暴露的流体罐。 */
    public FluidTank getFluidTank() {
        return this.fluidTank;
    }

    /** 仅接受燃料档大于 0 的流体。 */
    protected boolean isValidFluidFuel(FluidStack stack) {
        return FluidFuelTiers.tierOf(stack) > 0;
    }

    /** 当前流体的燃料档；0 表示不可用，据此决定做不做得了菜。 */
    public int getFluidTier() {
        return FluidFuelTiers.tierOf(this.fluidTank.getFluid());
    }

    @Override
    public int getFluidId() {
        FluidStack fluid = this.fluidTank.getFluid();
        // The raw registry id lets the client look the fluid back up. An empty tank reports -1,
        // the same as stations without a fluid.
        return fluid.isEmpty() ? -1 : BuiltInRegistries.FLUID.getId(fluid.getFluid());
    }

    /** 每锅按燃料档×复杂度档扣流体（见 {@link FluidFuelTiers}）；不够不烧。 */
    @Override
    protected boolean payForDish(CookingTier tier) {
        int fuelTier = getFluidTier();
        // The tier and then the amount are checked before draining, so a refused dish never partly
        // drains the tank.
        if (fuelTier <= 0) return false;
        int cost = FluidFuelTiers.costFor(fuelTier, tier);
        if (this.fluidTank.getFluidAmount() < cost) return false;
        this.fluidTank.drain(cost, IFluidHandler.FluidAction.EXECUTE);
        return true;
    }

    /** 灶台无物品燃料槽，燃料余量即流体量。 */
    @Override
    public int getFuelAmount() {
        return this.fluidTank.getFluidAmount();
    }

    @Override
    protected int getFuelScaled(int scale) {
        // Example: 2000 mB at scale 1000 gives 250; integer division rounds down.
        return getFuelAmount() * scale / FLUID_CAPACITY;
    }

    @Override
    protected void saveStationData(CompoundTag tag, HolderLookup.Provider registries) {
        this.fluidTank.writeToNBT(registries, tag);
    }

    @Override
    protected void loadStationData(CompoundTag tag, HolderLookup.Provider registries) {
        this.fluidTank.readFromNBT(registries, tag);
        // 读回的量超出容量时收回到上限。
        if (this.fluidTank.getFluidAmount() > FLUID_CAPACITY) {
            this.fluidTank.getFluid().setAmount(FLUID_CAPACITY);
        }
    }
}
