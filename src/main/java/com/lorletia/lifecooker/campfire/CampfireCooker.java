/*
 * Holds the cooking state for one campfire position: five item slots, a CookingQueue that
 * schedules batches, and a CookingLogic that gets the owner and tier rules as callbacks. Each
 * server tick, serverTick enqueues a batch when all four ingredient slots are filled and the block
 * has a redstone signal. It advances the queue only while the campfire is lit, then derives the
 * menu's progress from the queue's head entry and notifies comparators when the filled-slot count
 * changes. Every change runs the markDirty callback from the holder, and the object also acts as
 * Container and MenuProvider for the cooking menu.
 */
package com.lorletia.lifecooker.campfire;

import com.lorletia.lifecooker.cook.CookingLogic;
import com.lorletia.lifecooker.cook.CookingOwnerHost;
import com.lorletia.lifecooker.cook.CookingQueue;
import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.MachineProficiencyOwner;
import com.lorletia.lifecooker.cook.PlayerOwnerTracker;
import com.lorletia.lifecooker.cook.ProficiencyOwner;
import com.lorletia.lifecooker.items.StationItemHandler;
import com.lorletia.lifecooker.menu.CookingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * 篝火的烹饪状态 (无方块实体的方块).
 *
 * <p>篝火没有自己的方块实体, 这个对象托管在 {@link CampfireCookingData} 里
 * (按方块坐标索引, 持久化到世界存档). {@link #getDataAccess()} 供 {@link CookingMenu}
 * 通过 {@code ContainerData} 取进度显示.
 *
 * <p>4 个输入槽 + 1 个输出槽, 烹饪调度委托给通用 {@link CookingQueue}.
 * 篝火未点燃时队列不推进.
 */
public class CampfireCooker implements Container, MenuProvider, CookingOwnerHost {

    /**
     * Slots 0 to 3 hold ingredients and slot 4 is the output, so SLOT_COUNT must equal
     * INGREDIENT_SLOTS plus one for the output index to be valid.
     */
    public static final int INGREDIENT_SLOTS = 4;
    public static final int OUTPUT_SLOT = 4;
    public static final int SLOT_COUNT = 5;

    /**
     * DATA_COUNT sets how many ints the menu syncs; indices 0 to 3 are named below and any other
     * index reads 0 in dataAccess.
     */
    private static final int DATA_COUNT = 5;
    private static final int DATA_PROGRESS = 0;
    private static final int DATA_TOTAL = 1;
    private static final int DATA_KIND = 2;
    private static final int DATA_FUEL = 3;

    private final BlockPos pos;
    /**
     * Run by setChanged; CampfireCookingData passes its own setDirty here, so each slot or queue
     * change marks the world data for saving.
     */
    private final Runnable markDirty;

    /**
     * This same list object is handed to CookingLogic and CookingQueue in the constructor, so
     * those classes operate on these slots.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private final IItemHandler itemHandler = new StationItemHandler(this, OUTPUT_SLOT);
    private final CookingLogic logic;
    private final CookingQueue queue;

    @Override
    public CookingQueue getQueue() { return queue; }

    /** 标记者追踪——记录最近操作这台机器的玩家. */
    private final PlayerOwnerTracker playerOwner = new PlayerOwnerTracker();

    /** 上次报给比较器的信号强度 (变化才通知, 避免每 tick 刷邻居). */
    private int lastSignal = -1;

    /** 队首任务进度 (同步给菜单——队列只记剩余 tick). */
    private int cookingProgress;
    /**
     * Both values are recomputed every serverTick and on load; they feed dataAccess and save, not
     * the queue.
     */
    private int cookingTotal;

    /**
     * 比较器输入信号: 每个有物料的输入槽 +2 (0~8).
     */
    public int getInputSignal() {
        // Counts filled slots, not item amounts; for example, three occupied ingredient slots give
        // 3 * 2 = 6, whatever their stack sizes.
        int ingredients = 0;
        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            if (!items.get(i).isEmpty()) ingredients++;
        }
        return ingredients * 2;
    }

    /**
     * Read-only view for the menu: set ignores writes, and get returns the current field values on
     * each call.
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case DATA_PROGRESS -> cookingProgress;
                case DATA_TOTAL -> cookingTotal;
                // Sends the enum ordinal, so reordering CookingStationKind changes the number the
                // client receives.
                case DATA_KIND -> CookingStationKind.CAMPFIRE.ordinal();
                case DATA_FUEL -> 0; // 篝火没有燃料值
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    /**
     * Copying pos with immutable() keeps a mutable BlockPos passed in from moving this cooker
     * later; logic must exist before queue because the queue takes it.
     */
    public CampfireCooker(BlockPos pos, Runnable markDirty) {
        this.pos = pos.immutable();
        this.markDirty = markDirty;
        this.logic = new CookingLogic(items, this::resolveOwner, this::canCook);
        this.queue = new CookingQueue(items, logic);
    }

    public BlockPos getPos() {
        return pos;
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int getCookingProgress() {
        return cookingProgress;
    }

    public int getCookingTotal() {
        return cookingTotal;
    }

    /**
     * Tier gate for recipes: SIMPLE always passes, COMPLEX passes only when the resolved owner's
     * proficiency for that recipe id reaches CookingLogic.MASTER_PROFICIENCY, REFINED never
     * passes.
     */
    private boolean canCook(ProficiencyOwner owner, RecipeHolder<CookingRecipe> recipe) {
        return switch (recipe.value().tier()) {
            // 简单料理: 总是可做
            case SIMPLE -> true;
            // 中等料理: 熟练度需达到 3
            case COMPLEX -> owner.proficiencyLevel(recipe.id()) >= CookingLogic.MASTER_PROFICIENCY;
            // 精致料理: 篝火做不了
            case REFINED -> false;
        };
    }

    /**
     * Joins the station kind's serialized name, '@' and pos.toShortString(), so each campfire
     * position gets its own machine account.
     */
    private String ownerId() {
        return CookingStationKind.CAMPFIRE.getSerializedName() + '@' + pos.toShortString();
    }

    /** 解算熟练度的归属: 标记的玩家优先, 否则退化为"以机器命名"的账户; 非服务端取 NONE. */
    private ProficiencyOwner resolveOwner(Level level) {
        // A marked player wins; without one, proficiency is tracked under this position's machine
        // id. Client-side levels always get NONE.
        if (level instanceof ServerLevel serverLevel) {
            ProficiencyOwner player = playerOwner.resolve(serverLevel);
            return player != null ? player : new MachineProficiencyOwner(serverLevel, ownerId());
        }
        return ProficiencyOwner.NONE;
    }

    /** 标记该玩家为这台机器当前的归属者. */
    @Override
    public void markPlayerOwner(ServerPlayer player) {
        playerOwner.mark(player);
    }

    /**
     * Order matters: enqueue first, then advance, then read the queue head, so the menu sees this
     * tick's state.
     */
    public void serverTick(ServerLevel level) {
        // 全 4 槽有料且接收到红石信号 → 入队一锅.
        boolean full = true;
        // One empty ingredient slot clears full for the whole loop.
        for (int i = 0; i < INGREDIENT_SLOTS; i++) full &= !items.get(i).isEmpty();
        // Enqueue is only tried when every slot is filled and a redstone signal is present, and
        // setChanged runs only if enqueue reports success.
        if (full && level.hasNeighborSignal(pos) && queue.enqueue(level, null)) setChanged();
        // 只有篝火点燃时队列才推进.
        boolean changed = queue.tick(level, tier -> true, level.getBlockState(pos).getValue(CampfireBlock.LIT));
        if (changed) setChanged();
        // 同步给菜单的进度: 队列只记剩余 tick, progress 由 total 和剩余推导.
        cookingTotal = queue.total(0);
        // Example: total 200 with 150 ticks remaining gives progress 50.
        cookingProgress = cookingTotal - queue.remaining(0);
        // 比较器输出随投放的物料变化, 变化时通知邻居.
        int signal = getInputSignal();
        // lastSignal starts at -1, so the first tick always notifies neighbours even when the
        // signal is 0.
        if (lastSignal != signal) {
            lastSignal = signal;
            level.updateNeighbourForOutputSignal(pos, Blocks.CAMPFIRE);
        }
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    /**
     * Marks dirty only when something was actually removed; an empty slot or zero amount returns
     * EMPTY without a change.
     */
    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = ContainerHelper.removeItem(items, slot, amount);
        if (!stack.isEmpty()) {
            setChanged();
        }
        return stack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Unlike removeItem, this does not call setChanged.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean stillValid(Player player) {
        Level level = player.level();
        // Closes the menu once the campfire is gone; 64.0 is the squared distance, an 8-block
        // reach from the block centre.
        if (!level.getBlockState(pos).is(Blocks.CAMPFIRE)) {
            return false;
        }
        return player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // 输出槽不接受手动放入
        return slot != OUTPUT_SLOT;
    }

    @Override
    public void setChanged() {
        markDirty.run();
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    // ---- MenuProvider ----

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.lifecooker.campfire");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CookingMenu(containerId, playerInventory, this, dataAccess, CookingStationKind.CAMPFIRE);
    }

    // ---- 持久化 ----

    public CompoundTag save(HolderLookup.Provider registries) {
        // Writes slots, progress and total, then lets the queue add its own keys to the same tag.
        CompoundTag tag = new CompoundTag();
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("CookingProgress", cookingProgress);
        tag.putInt("CookingTotal", cookingTotal);
        queue.save(tag, registries);
        return tag;
    }

    public static CampfireCooker load(BlockPos pos, CompoundTag tag, HolderLookup.Provider registries,
                                      Runnable markDirty) {
        CampfireCooker cooker = new CampfireCooker(pos, markDirty);
        ContainerHelper.loadAllItems(tag, cooker.items, registries);
        cooker.cookingProgress = tag.getInt("CookingProgress");
        // 读完队列后现算 total/progress 给 GUI 进度条用.
        cooker.queue.load(tag, registries);
        cooker.cookingTotal = cooker.queue.total(0);
        cooker.cookingProgress = cooker.cookingTotal - cooker.queue.remaining(0);
        return cooker;
    }

    /** 是否有进行中的烹饪 (进度或总时长非零). */
    public boolean isCooking() {
        // Based on the values last computed from the queue head, so it reflects the most recent
        // tick or load.
        return cookingProgress != 0 || cookingTotal != 0;
    }

    /** 容器与队列双空才算闲置——队列还有积压也算在用. */
    public boolean isEmptyAndIdle() {
        return isEmpty() && queue.size() == 0;
    }
}
