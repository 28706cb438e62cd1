/*
 * Shared base for the cooking station block entities. It owns the slot list and builds a
 * CookingLogic and a CookingQueue over that list at construction, so the menu, automation and
 * cooking all work on the same slots. Each server tick does three things in order. It enqueues a
 * batch when the block is powered and all four ingredient slots are filled. It advances the
 * subclass fuel. It lets the queue cook, charging each dish through payForDish and gating on
 * hasFuelAvailable. Progress fields are then re-read from the queue's first entry. Subclasses
 * supply the station kind, slot count, and the fuel, payment and save hooks.
 */
package com.lorletia.lifecooker.blockentity;

import com.lorletia.lifecooker.cook.CookingLogic;
import com.lorletia.lifecooker.cook.CookingOwnerHost;
import com.lorletia.lifecooker.cook.CookingQueue;
import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.cook.CookingRecipeInput;
import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.CookingTier;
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
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * 带 UI 的烹饪站方块实体的共通基类（烤架 / 电磁灶 / 灶台）。
 *
 * 槽位约定：
 *   - 槽 0..3：配料槽。
 *   - 槽 4（输出槽）：成品落在此槽，不允许手动放入。
 *   - 槽 5（燃料槽）：仅有燃料槽的站使用。
 *
 * 烹饪进度由 {@link #cookingProgress} / {@link #cookingTotal} 记录，
 * 通过 {@link ContainerData} 同步到菜单供 GUI 绘制。
 */
public abstract class CookingStationBlockEntity extends BlockEntity implements Container, MenuProvider, CookingOwnerHost {
    /**
     * The slot layout follows from this count. With 4, the output slot is index 4, the fuel slot
     * index 5 and the base count 5, so only stations built with BASE_SLOT_COUNT + 1 slots actually
     * have a fuel slot.
     */
    public static final int INGREDIENT_SLOTS = 4;
    public static final int OUTPUT_SLOT = INGREDIENT_SLOTS;
    public static final int FUEL_SLOT = INGREDIENT_SLOTS + 1;
    public static final int BASE_SLOT_COUNT = INGREDIENT_SLOTS + 1;

    // ContainerData 索引
    public static final int DATA_PROGRESS = 0;
    public static final int DATA_TOTAL = 1;
    public static final int DATA_KIND = 2;
    public static final int DATA_FUEL = 3;   // 燃料余量（已按 FUEL_SCALE 缩放）
    public static final int DATA_FLUID = 4;  // 流体种类 id（-1 = 无/不适用）
    /**
     * Must equal the number of data indices above; getCount reports it, and get returns 0 for any
     * other index.
     */
    public static final int DATA_COUNT = 5;
    /** {@link #DATA_FUEL} 的固定缩放基数，前端据此算比例。 */
    public static final int FUEL_SCALE = 1000;

    /**
     * Sized once from the subclass's totalSlots and handed to both the logic and the queue at
     * construction.
     */
    protected final NonNullList<ItemStack> items;

    // 烹饪进度（服务端维护，菜单同步）——读自队列第一道。
    protected int cookingProgress;
    /**
     * Both fields are overwritten from the queue on every server tick and after loading, so any
     * other value they hold lasts at most until the next tick.
     */
    protected int cookingTotal;
    /** 物品槽自动化句柄。 */
    private final IItemHandler itemHandler = new StationItemHandler(this, OUTPUT_SLOT);

    /** 烹饪逻辑与排队队列。 */
    private final CookingLogic logic;
    private final CookingQueue queue;

    @Override
    public CookingQueue getQueue() {
        return queue;
    }

    /** 输入信号 = 已装入的配料槽位数 ×2。 */
    public int getInputSignal() {
        // Counts non-empty ingredient slots only, ignoring the output and fuel slots. Three filled
        // slots give 6, and all four give 8, which is the value serverTick requires before
        // enqueueing.
        int filled = 0;
        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            if (!items.get(i).isEmpty()) filled++;
        }
        return filled * 2;
    }

    /**
     * 菜下锅时的扣费；不够则返回 false。默认免费。
     */
    protected boolean payForDish(CookingTier tier) {
        return true;
    }

    /** 燃料余量数值，默认 0。 */
    public int getFuelAmount() {
        return 0;
    }


    /** 服务端记住的归属玩家，烹饪贡献记到他名下。 */
    private final PlayerOwnerTracker playerOwner = new PlayerOwnerTracker();
    /** 菜单需要同步给客户端的数据。 */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            // Values are computed on each read rather than stored, so the menu always gets the
            // current progress, the kind's ordinal, the fuel scaled against FUEL_SCALE and the
            // fluid id.
            return switch (index) {
                case DATA_PROGRESS -> cookingProgress;
                case DATA_TOTAL -> cookingTotal;
                case DATA_KIND -> getStationKind().ordinal();
                case DATA_FUEL -> getFuelScaled(FUEL_SCALE);
                case DATA_FLUID -> getFluidId();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // 只有服务端写入，客户端仅读取；这里忽略。
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    /** 无效烹饪的时长（秒）。 */
    public static final int INVALID_COOK_TIME_SECONDS = 8;

    protected CookingStationBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int totalSlots) {
        super(type, pos, state);
        this.items = NonNullList.withSize(totalSlots, ItemStack.EMPTY);
        // logic must exist before queue, because the queue takes it as an argument. logic gets
        // resolveOwner and canCook as callbacks so that owner lookup and tier limits stay on this
        // class and its subclasses.
        this.logic = new CookingLogic(items, this::resolveOwner, this::canCook);
        this.queue = new CookingQueue(items, logic);
    }

    /** 本站种类。 */
    public abstract CookingStationKind getStationKind();

    /** 本站能否烹饪该复杂度档。默认放行。 */
    public boolean canCookTier(CookingTier tier) {
        return true;
    }

    /** 按本站的复杂度档限制判断这道菜能否下锅。 */
    protected boolean canCook(ProficiencyOwner owner, RecipeHolder<CookingRecipe> recipe) {
        // The owner argument is not used here; only the recipe's tier is checked against
        // canCookTier.
        return canCookTier(recipe.value().tier());
    }

    /** 无玩家归属时的固定键：站种类 + 方块坐标。 */
    private String ownerId() {
        // Example: a station at 10, 64, -3 gives the kind's serialized name followed by "@10, 64,
        // -3", so each machine position gets its own proficiency key.
        return getStationKind().getSerializedName() + "@" + worldPosition.toShortString();
    }

    /** 解析本锅的烹饪归属：有归属玩家→该玩家；服务端无人→按方块的固定键；客户端→NONE。 */
    private ProficiencyOwner resolveOwner(Level level) {
        // On the server, a marked player that playerOwner can resolve in this level takes
        // precedence. Otherwise a new MachineProficiencyOwner keyed by ownerId is built on each
        // call.
        if (level instanceof ServerLevel serverLevel) {
            ProficiencyOwner player = playerOwner.resolve(serverLevel);
            return player != null ? player : new MachineProficiencyOwner(serverLevel, ownerId());
        }
        return ProficiencyOwner.NONE;
    }

    /** 记下当前一批的归属玩家（服务端）。 */
    @Override
    public void markPlayerOwner(ServerPlayer player) {
        playerOwner.mark(player);
    }

    // ---------- 物品槽自动化 ----------

    /** 物品槽自动化句柄。 */
    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    // ---------- 数据同步访问 ----------

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int getCookingProgress() {
        return cookingProgress;
    }

    public int getCookingTotal() {
        return cookingTotal;
    }

    public float getCookingProgressRatio() {
        // A total of 0 means nothing is timed; returning 0 here avoids dividing by zero. The
        // result is capped at 1, so progress 30 of total 120 gives 0.25.
        if (cookingTotal <= 0) {
            return 0F;
        }
        return Math.min(1F, (float) cookingProgress / cookingTotal);
    }

    public boolean isCooking() {
        // The positive total is the deciding condition. Progress is derived as total minus
        // remaining, so the second check only fails if remaining exceeds total.
        return cookingTotal > 0 && cookingProgress >= 0;
    }

    // ---------- 燃料钩子（子类覆写；默认无燃料） ----------

    /** 燃料是否可用。默认 true：无燃料站不门控烹饪。 */
    protected boolean hasFuelAvailable() {
        return true;
    }

    /** 推进一刻燃料状态；返回是否改动了状态。 */
    protected boolean tickFuel() {
        return false;
    }

    /** 燃料余量的客户端显示尺度。默认 0（无燃料）；子类按比例返回。 */
    protected int getFuelScaled(int scale) {
        return 0;
    }

    /** 流体种类 id（{@code BuiltInRegistries.FLUID} 原始 id）；-1 = 无流体/不适用。灶台覆写。 */
    public int getFluidId() {
        return -1;
    }

    // ---------- 烹饪循环 ----------

    /** 委托 {@link #logic} 收集配料。 */
    protected CookingRecipeInput createInput() {
        return logic.createInput();
    }

    protected RecipeHolder<CookingRecipe> findRecipe(CookingRecipeInput input) {
        return logic.findRecipe(level, input);
    }

    protected ItemStack createFailedDish(CookingRecipeInput input) {
        return logic.createFailedDish(input);
    }

    protected boolean canAcceptOutput(ItemStack output) {
        return logic.canAcceptOutput(output);
    }

    /** 委托给 logic 的当前菜耗时。 */
    protected int getCurrentCookingTime() {
        return logic.getCurrentCookingTime(level);
    }

    /** 委托给 logic 的收工落出。 */
    protected void finishCooking() {
        logic.finishCooking(level);
    }

    // ---------- 物品校验钩子（子类覆写） ----------

    /** 该物品能否作为配料放入烹饪槽（默认接受，子类可收紧）。 */
    protected boolean isValidIngredient(ItemStack stack) {
        return true;
    }

    /** 该物品能否作为燃料放入燃料槽（默认不接受燃料）。 */
    protected boolean isValidFuel(ItemStack stack) {
        return false;
    }

    // ---------- 服务端 tick ----------

    public void serverTick() {
        // Enqueueing and cooking run only on the server; clients learn the results through the
        // block update sent at the end.
        if (level == null || level.isClientSide) {
            return;
        }
        ServerLevel server = (ServerLevel) level;
        boolean dirty = false;

        // 有红石信号且四个配料槽都装满（信号 8）时，把这批料排入队列。
        if (level.hasNeighborSignal(worldPosition) && getInputSignal() == 8) {
            // The player argument is null because the redstone path has no player behind it.
            dirty |= queue.enqueue(server, null);
        }

        // Fuel is ticked before the queue. Because hasFuelAvailable is evaluated afterwards, a
        // grill that relights this tick can already cook in the same tick.
        dirty |= tickFuel();
        // 推进队列烹饪；下锅时经 payForDish 扣费，并受燃料是否可用门控。
        dirty |= queue.tick(server, this::payForDish, hasFuelAvailable());
        // 进度/总时长取自队首。
        cookingTotal = queue.total(0);
        // Example: if the head dish takes 200 ticks and 50 remain, total is 200 and progress is
        // 150.
        cookingProgress = cookingTotal - queue.remaining(0);

        // Only when something changed: setChanged marks the entity for saving and refreshes
        // comparators. Flag 3 notifies neighbours and sends the update to clients, which carries
        // getUpdateTag data so renderers see the new queue state.
        if (dirty) {
            setChanged();
            if (level != null) {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            }
        }
    }

    // ---------- Container ----------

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

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        // Marks the entity changed only when something was actually taken; removeItemNoUpdate
        // below skips setChanged entirely.
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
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
        return Container.stillValidBlockEntity(this, player);
    }

    /** 燃料槽只接受燃料；烹饪槽只接受配料；输出槽不允许放入。 */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The output slot refuses every insert. On stations without a fuel slot, every other valid
        // index is an ingredient slot.
        if (slot == OUTPUT_SLOT) {
            return false;
        }
        return slot == FUEL_SLOT ? isValidFuel(stack) : isValidIngredient(stack);
    }

    @Override
    public void setChanged() {
        // On the server, every inventory change also refreshes comparator output. setItem,
        // removeItem and clearContent all pass through here.
        super.setChanged();
        if (level != null && !level.isClientSide) {
            // 物品槽有变——通知比较器。
            level.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
        }
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    // ---------- MenuProvider ----------

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The menu gets the live dataAccess, so progress and fuel reach the client through the
        // menu's data sync.
        return new CookingMenu(containerId, inventory, this, dataAccess, getStationKind());
    }

    /** 打开 GUI；同步槽位数量与站点种类给客户端以构造菜单。 */
    public void openMenu(Player player) {
        // The client reads this extra data to build the matching CookingMenu with the right slot
        // count and kind, so the write order must match the client's read order.
        player.openMenu(this, buf -> {
            buf.writeVarInt(getContainerSize());
            buf.writeEnum(getStationKind());
        });
    }

    // ---------- 存档 ----------

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // These values are written for completeness, but loading recomputes them from the queue,
        // so the queue's saved state is what counts.
        tag.putInt("CookingProgress", cookingProgress);
        tag.putInt("CookingTotal", cookingTotal);
        queue.save(tag, registries);
        saveStationData(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // These reads are overwritten a few lines below, once the queue has been loaded.
        cookingProgress = tag.getInt("CookingProgress");
        cookingTotal = tag.getInt("CookingTotal");
        queue.load(tag, registries);
        // 进度以读回的队列队首为准。
        cookingTotal = queue.total(0);
        cookingProgress = cookingTotal - queue.remaining(0);
        // Station data is read last, after the base slots and the queue.
        loadStationData(tag, registries);
    }

    /** 同步给客户端（渲染器读队首进度）；sendBlockUpdated 据此下发。 */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved state, slots and queue included, so the client copy that renderers
        // read mirrors the server.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /** 子类保存自身额外字段（如燃料、能量、流体）。 */
    protected void saveStationData(CompoundTag tag, HolderLookup.Provider registries) {
    }

    /** 子类读取自身额外字段（如燃料、能量、流体）。 */
    protected void loadStationData(CompoundTag tag, HolderLookup.Provider registries) {
    }
}
