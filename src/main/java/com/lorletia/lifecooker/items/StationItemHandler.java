/*
 * Exposes a station container to item automation as the container's own slots followed by one
 * extra slot per queue entry, mapped to that entry's completed stack. Indices below base() go to
 * the wrapped container; higher indices go to the queue, which can only be extracted from, never
 * set or inserted into. Nothing can be inserted when the container is a CampfireCooker, and among
 * station slots only the output slot can be extracted from. Queue access casts the container to
 * CookingOwnerHost, so the container must implement it.
 */
package com.lorletia.lifecooker.items;

import com.lorletia.lifecooker.campfire.CampfireCooker;
import com.lorletia.lifecooker.cook.CookingOwnerHost;
import com.lorletia.lifecooker.cook.CookingQueue;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

/** 스테이션 슬롯 + 대기열 완료 슬롯 6개를 묶은 핸들러. */
public class StationItemHandler extends InvWrapper {

    private static final int INPUT_SLOTS = 4;

    /**
     * The only station slot index extractItem will pull from; ingredient and fuel slots stay
     * closed to extraction.
     */
    private final int outputSlot;

    public StationItemHandler(Container container, int outputSlot) {
        super(container);
        this.outputSlot = outputSlot;
    }

    /**
     * Station slot count, which is also the handler index of queue entry 0. For a 6-slot
     * container, handler slot 8 is queue entry 2.
     */
    private int base() {
        return getInv().getContainerSize();
    }

    @Override
    public int getSlots() {
        return base() + CookingQueue.CAPACITY;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return slot < base()
                ? super.getStackInSlot(slot)
                : ((CookingOwnerHost) getInv()).getQueue().completed(slot - base());
    }

    @Override
    public int getSlotLimit(int slot) {
        // Checked before base(), so the first four indices cap at 1 whatever the container
        // reports.
        if (slot < INPUT_SLOTS) return 1;           // 식재료 슬롯은 1개씩
        return slot < base() ? super.getSlotLimit(slot) : 64; // 출력/연료/큐는 실제 스택
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        if (slot < base()) super.setStackInSlot(slot, stack); // 큐 슬롯은 외부 쓰기불가
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Handing back the same stack means nothing was accepted, for queue slots and for every
        // slot of a CampfireCooker.
        return slot < base() && !(getInv() instanceof CampfireCooker)
                ? super.insertItem(slot, stack, simulate)
                : stack;
    }

    /** 화로(CampfireCooker)는 외부 아이템을 들이지 않는다. */
    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return slot < base()
                && !(getInv() instanceof CampfireCooker)
                && super.isItemValid(slot, stack);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (slot >= base()) {
            ItemStack pulled = ((CookingOwnerHost) getInv())
                    .getQueue().extract(slot - base(), amount, simulate);
            // Only a real, non-empty pull marks the container changed, so simulated probes by
            // pipes cause no save.
            if (!simulate && !pulled.isEmpty()) getInv().setChanged();
            return pulled;
        }
        // Ingredient and fuel slots report EMPTY, so automation can only drain the output slot.
        return slot == outputSlot ? super.extractItem(slot, amount, simulate) : ItemStack.EMPTY;
    }
}
