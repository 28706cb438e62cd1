/*
 * Grill station: adds a sixth slot for item fuel and tracks the remaining burn ticks. On each
 * server tick the base class calls tickFuel, which counts litTime down. When litTime reaches zero
 * while the queue has pending work, tickFuel burns one fuel item to relight. hasFuelAvailable
 * reports the lit state to gate the queue, and getFuelScaled turns the remaining ticks into the
 * HUD fraction. Both burn counters are saved with the base data.
 */
package com.lorletia.lifecooker.blockentity;

import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 烤架方块实体。
 *
 * 比基类多一个燃料槽与一段点燃时间：只有点燃（litTime &gt; 0）时燃料才算可用。
 */
public class GrillBlockEntity extends CookingStationBlockEntity {
    /** 剩余点燃刻数。 */
    private int litTime;
    /** 最近一次点燃的总燃烧刻数，用于 HUD 计算燃料百分比。 */
    private int litDuration;

    public GrillBlockEntity(BlockPos pos, BlockState state) {
        // BASE_SLOT_COUNT + 1 gives six slots, so FUEL_SLOT (index 5) exists on this station.
        super(ModBlockEntities.GRILL.get(), pos, state, BASE_SLOT_COUNT + 1);
    }

    @Override
    public CookingStationKind getStationKind() {
        return CookingStationKind.GRILL;
    }

    @Override
    protected boolean isValidFuel(ItemStack stack) {
        // Any item with a positive burn time counts as fuel; no recipe type is passed.
        return stack.getBurnTime(null) > 0;
    }

    @Override
    protected boolean hasFuelAvailable() {
        return this.litTime > 0;
    }

    @Override
    protected boolean tickFuel() {
        boolean dirty = false;
        if (this.litTime > 0) {
            this.litTime--;
            // While lit, the countdown reports a change every tick, so the base class saves and
            // resends the block each tick during burning.
            dirty = true;
        }

        // Checked after the decrement, so a fire that runs out this tick can relight in the same
        // tick without a gap. With nothing pending, no fuel is spent.
        if (this.litTime <= 0 && getQueue().hasPending()) {
            // 有单才点火：消耗一份燃料；燃料用尽时留下剩余物（如岩浆桶变空桶）。
            ItemStack fuel = this.items.get(FUEL_SLOT);
            int burnTime = fuel.getBurnTime(null);
            if (burnTime > 0) {
                // The remainder is read before shrinking, because once the last item is used the
                // stack is empty and yields no remainder. It replaces the slot only when the last
                // item is used.
                ItemStack remainder = fuel.getCraftingRemainingItem();
                fuel.shrink(1);
                if (fuel.isEmpty()) {
                    this.items.set(FUEL_SLOT, remainder);
                }
                this.litTime = burnTime;
                this.litDuration = burnTime;
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    protected int getFuelScaled(int scale) {
        if (this.litDuration <= 0) {
            return 0;
        }
        // Example: litTime 400 of litDuration 1600 at scale 1000 gives 250. The min caps the
        // result when litTime exceeds litDuration.
        return Math.min(scale, this.litTime * scale / this.litDuration);
    }

    @Override
    public int getFuelAmount() {
        return this.litTime;
    }

    public int getLitTime() {
        return this.litTime;
    }

    public int getLitDuration() {
        return this.litDuration;
    }

    @Override
    protected void saveStationData(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("LitTime", this.litTime);
        tag.putInt("LitDuration", this.litDuration);
    }

    @Override
    protected void loadStationData(CompoundTag tag, HolderLookup.Provider registries) {
        this.litTime = tag.getInt("LitTime");
        this.litDuration = tag.getInt("LitDuration");
    }
}
