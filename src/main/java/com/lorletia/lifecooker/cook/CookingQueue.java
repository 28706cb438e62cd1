/*
 * Holds up to six cooking jobs for a machine, each taking its ingredients out of the shared item
 * list when queued and holding them until it finishes or is cancelled. enqueue requires every
 * ingredient slot to be filled; it resolves a recipe (or a failed dish) and moves the needed items
 * into the job. tick advances only the first unfinished job, charging its tier once before cooking
 * starts. A job with zero remaining ticks is finished: its output can then be taken by cancel,
 * extract or drop. save and load write the queue to NBT and clamp values on the way back in.
 */
package com.lorletia.lifecooker.cook;

import com.lorletia.lifecooker.data.MachineCookingData;
import com.lorletia.lifecooker.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public final class CookingQueue {
    /**
     * Maximum number of jobs; both enqueue and the conversion in tick refuse to go past it, and
     * load ignores extra saved entries.
     */
    public static final int CAPACITY = 6;

    private final List<Job> jobs = new ArrayList<>();
    /**
     * Shared with the owning machine; ingredient slots are read and shrunk here, and the output
     * slot is emptied here.
     */
    private final NonNullList<ItemStack> items;
    private final CookingLogic logic;

    public CookingQueue(NonNullList<ItemStack> items, CookingLogic logic) {
        this.items = items;
        this.logic = logic;
    }

    /**
     * Returns false without touching any slot when the queue is full or any ingredient slot is
     * empty; otherwise the job is always added, even when no recipe matches.
     */
    public boolean enqueue(ServerLevel level, ServerPlayer player) {
        if (jobs.size() >= CAPACITY || !logic.createInput().isFull()) return false;
        // With no player, the machine itself is used as the owner for recipe lookup and cook time.
        ProficiencyOwner owner = player == null ? new MachineProficiencyOwner(level, "save") : new PlayerProficiencyOwner(player);
        CookingRecipeInput input = logic.createInput();
        RecipeHolder<CookingRecipe> recipe = logic.findRecipe(level, input, owner);
        Job job = new Job();
        job.recipe = recipe == null ? null : recipe.id();
        job.player = player == null ? null : player.getUUID();
        // With no recipe, the output is a failed dish built from the same input, it cooks for
        // INVALID_COOK_TIME_SECONDS at 20 ticks per second, and it is charged as SIMPLE.
        job.output = recipe == null ? logic.createFailedDish(input) : recipe.value().assemble(input, level.registryAccess());
        job.tier = recipe == null ? CookingTier.SIMPLE : recipe.value().tier();
        job.total = recipe == null ? CookingLogic.INVALID_COOK_TIME_SECONDS * 20 : logic.cookingTicks(recipe, owner);
        job.remaining = job.total;
        // Copies are taken before any slot is shrunk, so the snapshot records the slots as they
        // were when the job was queued.
        for (int i = 0; i < CookingLogic.INGREDIENT_SLOTS; i++) job.snapshot.set(i, items.get(i).copy());
        if (recipe == null) {
            // A failed dish takes every item from every ingredient slot, leaving the slots empty.
            for (int i = 0; i < CookingLogic.INGREDIENT_SLOTS; i++) job.reserved.set(i, items.get(i).split(items.get(i).getCount()));
        } else {
            // Items are taken in the same most-specific-first order that CookingRecipe.matches
            // uses, walking slots from 0 up. For example, an ingredient needing 3 with slot 0
            // holding 2 and slot 1 holding 5 takes 2 from slot 0 and 1 from slot 1. The reserved
            // entries then read 2 and 1, and the slots are left with 0 and 4.
            for (var required : recipe.value().ingredientsBySpecificity()) {
                int remaining = required.count();
                for (int i = 0; i < CookingLogic.INGREDIENT_SLOTS && remaining > 0; i++) {
                    ItemStack stack = items.get(i);
                    if (!required.ingredient().test(stack)) continue;
                    int used = Math.min(remaining, stack.getCount());
                    // Several ingredients can draw on the same slot, so a later one adds to the
                    // reserved stack that an earlier one started.
                    if (job.reserved.get(i).isEmpty()) job.reserved.set(i, stack.copyWithCount(used));
                    else job.reserved.get(i).grow(used);
                    stack.shrink(used);
                    remaining -= used;
                }
            }
        }
        jobs.add(job);
        return true;
    }

    /**
     * Returns true when the queue changed, so the caller knows to save and resync; pay is asked
     * once per job with its tier, and heat gates all progress.
     */
    public boolean tick(ServerLevel level, Predicate<CookingTier> pay, boolean heat) {
        // An item left in the old output slot becomes an already finished job
        if (!items.get(CookingLogic.OUTPUT_SLOT).isEmpty() && jobs.size() < CAPACITY) {
            // A new Job starts with remaining 0, so this entry counts as finished right away and
            // can be taken like any other output.
            Job legacy = new Job();
            legacy.output = items.get(CookingLogic.OUTPUT_SLOT).copy();
            legacy.tier = CookingTier.SIMPLE;
            legacy.total = 1;
            legacy.paid = true;
            jobs.add(legacy);
            items.set(CookingLogic.OUTPUT_SLOT, ItemStack.EMPTY);
            // Returning here means a tick spent on this conversion does not also advance cooking.
            return true;
        }
        if (jobs.isEmpty()) return false;
        // Jobs cook one at a time in queue order; finished jobs stay in place and are skipped.
        Job job = jobs.stream().filter(j -> j.remaining > 0).findFirst().orElse(null);
        if (job == null || !heat) return false;
        if (!job.paid) {
            // If payment fails, nothing is recorded, and the same job asks again on the next tick.
            if (!pay.test(job.tier)) return false;
            job.paid = true;
        }
        if (job.remaining > 0) job.remaining--;
        if (job.remaining == 0) {
            // Clearing reserved means the ingredients are used up, so later cancel or drop calls
            // return the output instead of the ingredients.
            job.reserved.clear();
            // Failed dishes have no recipe id and award no proficiency.
            if (job.recipe != null) {
                if (job.player != null) MachineCookingData.get(level).awardPlayer(level, job.player, job.recipe);
                else new MachineProficiencyOwner(level, "save").addProficiency(job.recipe);
            }
        }
        return true;
    }

    /**
     * Out-of-range indexes return false. A finished job hands its output to the player, or drops
     * it at their feet if the inventory is full. An unfinished job gives its reserved items back.
     */
    public boolean cancel(int index, Player player) {
        if (index < 0 || index >= jobs.size()) return false;
        Job job = jobs.remove(index);
        if (job.remaining == 0) {
            ItemStack result = job.output.copy();
            if (!player.getInventory().add(result)) player.drop(result, false);
            return true;
        }
        // Each reserved stack goes back to the ingredient slots in order. It fills an empty slot
        // whole, or tops up a matching stack to its max size, and whatever is left goes to the
        // player.
        for (ItemStack reserved : job.reserved) {
            ItemStack rest = reserved.copy();
            for (int i = 0; i < CookingLogic.INGREDIENT_SLOTS && !rest.isEmpty(); i++) {
                ItemStack existing = items.get(i);
                if (existing.isEmpty()) {
                    items.set(i, rest.copy());
                    rest.setCount(0);
                } else if (ItemStack.isSameItemSameComponents(existing, rest)) {
                    int count = Math.min(rest.getCount(), existing.getMaxStackSize() - existing.getCount());
                    existing.grow(count);
                    rest.shrink(count);
                }
            }
            if (!rest.isEmpty() && !player.getInventory().add(rest)) player.drop(rest, false);
        }
        return true;
    }

    /**
     * Finished jobs drop their output and unfinished ones drop their reserved ingredients; the
     * queue is then emptied.
     */
    public void drop(ServerLevel level, BlockPos pos) {
        for (Job job : jobs) {
            if (job.remaining == 0) Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), job.output);
            else for (ItemStack stack : job.reserved) Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack);
        }
        jobs.clear();
    }

    public boolean hasPending() { return jobs.stream().anyMatch(j -> j.remaining > 0); }
    /**
     * Gives a copy, so changing the result never touches the job; unfinished jobs and bad indexes
     * give EMPTY.
     */
    public ItemStack completed(int index) { return index >= 0 && index < jobs.size() && jobs.get(index).remaining == 0 ? jobs.get(index).output.copy() : ItemStack.EMPTY; }

    /**
     * With simulate set, nothing changes. Otherwise the job's output shrinks, and the job is
     * removed once it is empty, which moves every later job down one index. For example, an output
     * of 4 with amount 3 returns 3 and leaves 1 in the job.
     */
    public ItemStack extract(int index, int amount, boolean simulate) {
        ItemStack result = completed(index);
        if (result.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        result.setCount(Math.min(amount, result.getCount()));
        if (!simulate) {
            Job job = jobs.get(index);
            job.output.shrink(result.getCount());
            if (job.output.isEmpty()) jobs.remove(index);
        }
        return result;
    }

    /**
     * Returns 0 when slots are not all filled, no recipe matches or the viewer has not unlocked
     * it; otherwise SIMPLE, COMPLEX and REFINED map to 1, 2 and 3.
     */
    public int previewTier(ServerLevel level, ServerPlayer viewer) {
        if (!logic.createInput().isFull()) return 0;
        RecipeHolder<CookingRecipe> recipe = logic.findRecipe(level, logic.createInput(), new PlayerProficiencyOwner(viewer));
        return recipe != null && new PlayerProficiencyOwner(viewer).isUnlocked(recipe.id()) ? recipe.value().tier().ordinal() + 1 : 0;
    }

    public int size() { return jobs.size(); }
    /**
     * Indexes past the end read as 0, the same value as a finished job.
     */
    public int remaining(int index) { return index < jobs.size() ? jobs.get(index).remaining : 0; }
    public int total(int index) { return index < jobs.size() ? jobs.get(index).total : 0; }

    public ItemStack display(int index, ServerPlayer viewer) {
        if (index >= jobs.size()) return ItemStack.EMPTY;
        Job job = jobs.get(index);
        // Unfinished jobs show their real output only to viewers who have unlocked the recipe;
        // failed dishes have no recipe, so they show the placeholder until done.
        return job.remaining == 0 || job.recipe != null && new PlayerProficiencyOwner(viewer).isUnlocked(job.recipe) ? job.output.copy() : new ItemStack(ModItems.UNSPEAKABLE_FOOD.get());
    }

    public ItemStack preview(ServerLevel level, ServerPlayer viewer) {
        if (!logic.createInput().isFull()) return ItemStack.EMPTY;
        ProficiencyOwner owner = new PlayerProficiencyOwner(viewer);
        RecipeHolder<CookingRecipe> recipe = logic.findRecipe(level, logic.createInput(), owner);
        return recipe == null || !owner.isUnlocked(recipe.id()) ? new ItemStack(ModItems.UNSPEAKABLE_FOOD.get()) : recipe.value().assemble(logic.createInput(), level.registryAccess());
    }

    /**
     * Reserved items go straight into the entry tag, while the snapshot sits in its own nested tag
     * so the two item lists do not collide.
     */
    public void save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Job job : jobs) {
            CompoundTag entry = new CompoundTag();
            ContainerHelper.saveAllItems(entry, job.reserved, registries);
            CompoundTag snapshot = new CompoundTag();
            ContainerHelper.saveAllItems(snapshot, job.snapshot, registries);
            entry.put("Snapshot", snapshot);
            entry.put("Output", job.output.save(registries));
            if (job.recipe != null) entry.putString("Recipe", job.recipe.toString());
            if (job.player != null) entry.putUUID("Player", job.player);
            entry.putInt("Remaining", job.remaining);
            entry.putInt("Total", job.total);
            entry.putInt("Tier", job.tier.ordinal());
            entry.putBoolean("Paid", job.paid);
            list.add(entry);
        }
        tag.put("Queue", list);
    }

    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        jobs.clear();
        ListTag list = tag.getList("Queue", Tag.TAG_COMPOUND);
        // Saved entries past CAPACITY are ignored.
        for (int i = 0; i < Math.min(CAPACITY, list.size()); i++) {
            CompoundTag entry = list.getCompound(i);
            Job job = new Job();
            ContainerHelper.loadAllItems(entry, job.reserved, registries);
            ContainerHelper.loadAllItems(entry.getCompound("Snapshot"), job.snapshot, registries);
            job.output = ItemStack.parseOptional(registries, entry.getCompound("Output"));
            job.recipe = entry.contains("Recipe") ? ResourceLocation.tryParse(entry.getString("Recipe")) : null;
            job.player = entry.hasUUID("Player") ? entry.getUUID("Player") : null;
            // Total is kept at least 1 and remaining is clamped into 0 to total. For example, a
            // saved Remaining of -5 loads as 0, a finished job.
            job.total = Math.max(1, entry.getInt("Total"));
            job.remaining = Math.clamp(entry.getInt("Remaining"), 0, job.total);
            // A tier ordinal outside the enum is clamped, so 7 loads as REFINED and -1 as SIMPLE.
            job.tier = CookingTier.values()[Math.clamp(entry.getInt("Tier"), 0, CookingTier.values().length - 1)];
            job.paid = entry.getBoolean("Paid");
            jobs.add(job);
        }
    }

    private static final class Job {
        /**
         * Indexed the same as the ingredient slots.
         */
        final NonNullList<ItemStack> snapshot = NonNullList.withSize(CookingLogic.INGREDIENT_SLOTS, ItemStack.EMPTY);
        /**
         * Per-slot amounts taken from the ingredient slots; emptied once the job finishes.
         */
        final NonNullList<ItemStack> reserved = NonNullList.withSize(CookingLogic.INGREDIENT_SLOTS, ItemStack.EMPTY);
        ItemStack output;
        ResourceLocation recipe;
        UUID player;
        CookingTier tier;
        /**
         * remaining counts down in ticks, and 0 means the job is finished.
         */
        int total, remaining;
        boolean paid;
    }
}
