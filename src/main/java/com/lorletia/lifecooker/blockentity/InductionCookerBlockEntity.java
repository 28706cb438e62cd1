/*
 * Induction cooker station: it has no fuel slot and runs on an internal energy buffer that outside
 * code can only fill. Inserts go through receiveEnergy, which marks the entity changed. When a
 * dish goes on, the base queue calls payForDish, which draws a fixed cost for the dish's tier
 * through consume and refuses the dish if the buffer can't cover it. Energy is saved as one int
 * and restored directly on load.
 */
package com.lorletia.lifecooker.blockentity;

import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.CookingTier;
import com.lorletia.lifecooker.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;

/**
 * 电磁灶方块实体。
 *
 * 自带 NeoForge {@link EnergyStorage}（16000 FE 上限、单次最多接收 1000 FE），
 * 无燃料槽。每道菜下锅扣电（按 {@link #payForDish}）。
 */
public class InductionCookerBlockEntity extends CookingStationBlockEntity {
    /** 内置储能上限 (FE)。 */
    public static final int ENERGY_CAPACITY = 16000;
    /** 单 tick 最大接收功率 (FE)——约 ×20 = 20000 FE/s。 */
    public static final int MAX_RECEIVE = 1000;

    /**
     * 内部能量存储：对外只允许接收，对内另开 {@link InternalEnergy#consume} 通道按道扣费。
     */
    private final InternalEnergy energy = new InternalEnergy();

    private class InternalEnergy extends EnergyStorage {
        InternalEnergy() {
            // A maxExtract of 0 blocks extraction through the storage interface; only consume
            // lowers the stored energy.
            super(ENERGY_CAPACITY, MAX_RECEIVE, 0);
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            int received = super.receiveEnergy(maxReceive, simulate);
            // Simulated or zero transfers don't mark the entity changed, so probing from outside
            // triggers no save or comparator update.
            if (!simulate && received > 0) {
                InductionCookerBlockEntity.this.setChanged();
            }
            return received;
        }

        /** 读档恢复（绕过接收上限/仿真，按存档原值回填）。 */
        void restore(int value) {
            // Clamping keeps loaded values in 0..capacity; for example, a stored 20000 restores as
            // 16000.
            this.energy = Math.clamp(value, 0, capacity);
        }

        /** 单道菜扣电；够扣才扣，不足返回 false（门控拦截下锅）。 */
        boolean consume(int cost) {
            // All or nothing: with 150 FE stored, a 200 FE complex dish is refused and nothing is
            // drawn.
            if (this.energy < cost) {
                return false;
            }
            this.energy -= cost;
            InductionCookerBlockEntity.this.setChanged();
            return true;
        }
    }

    public InductionCookerBlockEntity(BlockPos pos, BlockState state) {
        // 无燃料槽：槽位 = BASE_SLOT_COUNT(5)，索引 4 即输出槽。
        super(ModBlockEntities.INDUCTION_COOKER.get(), pos, state, BASE_SLOT_COUNT);
    }

    @Override
    public CookingStationKind getStationKind() {
        return CookingStationKind.INDUCTION;
    }

    /** 对外暴露的能量存储。 */
    public EnergyStorage getEnergyStorage() {
        return this.energy;
    }

    /** 每道菜按复杂度档扣费：简 100 / 繁 200 / 精 400 FE；不足则不下锅。 */
    @Override
    protected boolean payForDish(CookingTier tier) {
        // The switch covers the three tiers, so each tier has a fixed price.
        return this.energy.consume(switch (tier) {
            case SIMPLE -> 100;
            case COMPLEX -> 200;
            case REFINED -> 400;
        });
    }

    @Override
    public int getFuelAmount() {
        return this.energy.getEnergyStored();
    }

    @Override
    protected int getFuelScaled(int scale) {
        // Example: 4000 FE at scale 1000 gives 250. Integer division rounds down, so the bar only
        // reads full at exactly 16000 FE.
        return getFuelAmount() * scale / ENERGY_CAPACITY;
    }

    @Override
    protected void saveStationData(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("Energy", this.energy.getEnergyStored());
    }

    @Override
    protected void loadStationData(CompoundTag tag, HolderLookup.Provider registries) {
        this.energy.restore(tag.getInt("Energy"));
    }
}
