/*
 * Builds the menu for a cooking station on both sides. It sets up ingredient, output, optional
 * fuel, player inventory and seven read-only display slots, then syncs the station's ContainerData
 * plus its own queueData. On the server, broadcastChanges copies queue state from the
 * CookingOwnerHost into the display container and queueData before the base sync sends them, and
 * the client reads them back through accessors such as remaining and queueSize. Button ids enqueue
 * or cancel entries. The recipe book works on the four ingredient slots, and quick-move routes
 * stacks between station and inventory while display slots stay untouchable.
 */
package com.lorletia.lifecooker.menu;

import com.lorletia.lifecooker.blockentity.CookingStationBlockEntity;
import com.lorletia.lifecooker.cook.CookingOwnerHost;
import com.lorletia.lifecooker.cook.CookingQueue;
import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.cook.CookingRecipeInput;
import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.registry.ModMenus;
import com.lorletia.lifecooker.registry.ModRecipeBookTypes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * 요리 스테이션 메뉴. 슬롯: 식재료 4, 출력, [연료], 인벤 27, 핫바 9,
 * 그 뒤 대기열 고스트 7개 (idx6=미리보기).
 */
public class CookingMenu extends RecipeBookMenu<CookingRecipeInput, CookingRecipe> {

    public static final int INGREDIENT_SLOTS = 4;
    public static final int OUTPUT_SLOT = 4;
    public static final int FUEL_SLOT = 5;

    // === 슬롯 위치 및 GUI 요소 좌표 ===
    public static final int[][] INGREDIENT_POS = {
        {54, 24}, {36, 42}, {72, 42}, {54, 60}
    };
    public static final int[] OUTPUT_POS = {150, 84}, FUEL_POS = {16, 60};
    public static final int[][] QUEUE_POS = {
        {110, 24}, {128, 24}, {146, 24},
        {110, 42}, {128, 42}, {146, 42}
    };
    public static final int[] PREVIEW_POS = {110, 60};
    /** 화염 게이지 영역. */
    public static final int[] GAUGE_POS = {16, 40};
    public static final int GAUGE_WIDTH = 14, GAUGE_HEIGHT = 36;
    public static final int[] LIT_ICON_POS = {16, 40};
    public static final int LIT_ICON_SIZE = 14;
    public static final int[] ARROW_POS = {100, 25};
    public static final int ARROW_WIDTH = 26, ARROW_HEIGHT = 8;

    private final Container container;
    private final ContainerData data;
    /**
     * Index 0..5 mirror queue entries and index 6 the preview; only broadcastChanges on the server
     * writes them, and the client sees them through normal slot sync.
     */
    private final SimpleContainer display = new SimpleContainer(7);
    private final SimpleContainerData queueData =
            new SimpleContainerData(15); // remaining/total x6 + size + previewTier + fuel
    /**
     * Container size; decides whether a fuel slot exists and is used as the first player-inventory
     * slot index in quickMoveStack.
     */
    private final int stationSlots;
    /**
     * Null when the container does not implement CookingOwnerHost; queue syncing, buttons and
     * owner marking then do nothing.
     */
    private final CookingOwnerHost ownerHost;
    private final Player viewer;
    private final CookingStationKind kind;
    /**
     * Index of the first display slot; clicks and shift-moves at or beyond it are refused.
     */
    private int displayStart;
    protected final Level level;

    /** 서버 생성자. */
    public CookingMenu(int id, Inventory inv, Container container, ContainerData data,
                       CookingStationKind kind) {
        super(ModMenus.COOKING.get(), id);
        this.container = container;
        this.data = data;
        this.kind = kind;
        this.stationSlots = container.getContainerSize();
        this.ownerHost = container instanceof CookingOwnerHost h ? h : null;
        this.level = inv.player.level();
        this.viewer = inv.player;

        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            addSlot(new IngredientSlot(container, i,
                    INGREDIENT_POS[i][0], INGREDIENT_POS[i][1]));
        }
        addSlot(new OutputSlot(container, OUTPUT_SLOT, -10000, -10000)); // 출력 슬롯은 화면 밖에 둔다
        if (hasFuelSlot()) {
            addSlot(new FuelSlot(container, FUEL_SLOT, FUEL_POS[0], FUEL_POS[1]));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices run 9..35 and the hotbar 0..8. For example, row 1, col 2
                // is inventory index 20, drawn at x 44, y 110.
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 92 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 8 + col * 18, 146));
        }
        // 대기열 표시 고스트: 클릭/이동 불가 (대기열 6칸 + 미리보기).
        this.displayStart = this.slots.size();
        for (int i = 0; i < 7; i++) {
            // The first six display slots follow QUEUE_POS, and the seventh (i = 6) sits at
            // PREVIEW_POS as the preview.
            int[] pos = i < 6 ? QUEUE_POS[i] : PREVIEW_POS;
            addSlot(new Slot(display, i, pos[0], pos[1]) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }
            });
        }
        // Both sides must register data slots in this order with matching sizes, so the client's
        // DATA_COUNT-sized data must match the server's ContainerData length.
        addDataSlots(data);
        addDataSlots(queueData);
    }

    /** 클라이언트 생성자: 버퍼에서 슬롯 수와 스테이션 종류를 읽는다. */
    public CookingMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the slot count is read before the kind, and
        // the server must write them in that order.
        this(id, inv, new SimpleContainer(buf.readVarInt()), new SimpleContainerData(CookingStationBlockEntity.DATA_COUNT),
                buf.readEnum(CookingStationKind.class));
    }

    @Override
    public void broadcastChanges() {
        // Only the server fills these values; on the client this just runs the base sync.
        if (viewer instanceof ServerPlayer sp && ownerHost != null) {
            CookingQueue q = ownerHost.getQueue();
            for (int i = 0; i < CookingQueue.CAPACITY; i++) {
                display.setItem(i, q.display(i, sp));
                // Values are capped at Short.MAX_VALUE because container data slots travel to the
                // client as shorts.
                queueData.set(i * 2, Math.min(Short.MAX_VALUE, q.remaining(i)));
                queueData.set(i * 2 + 1, Math.min(Short.MAX_VALUE, q.total(i)));
            }
            display.setItem(6, q.preview(sp.serverLevel(), sp));
            queueData.set(12, q.size());
            queueData.set(13, q.previewTier(sp.serverLevel(), sp));
            queueData.set(14, container instanceof CookingStationBlockEntity station
                    ? station.getFuelAmount() : 0);
        }
        // Called after filling display and queueData so the fresh values go out in the same sync.
        super.broadcastChanges();
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (!(player instanceof ServerPlayer sp) || !stillValid(player)
                || ownerHost == null) return false;
        // Id 6 enqueues the current recipe, ids 0..5 cancel that queue entry, and any other id
        // changes nothing.
        boolean changed = id == 6
                ? ownerHost.getQueue().enqueue(sp.serverLevel(), sp)
                : id >= 0 && id < 6
                && ownerHost.getQueue().cancel(id, player);
        if (changed) {
            // Marks the station for saving and pushes the new queue state at once instead of
            // waiting for the next tick.
            container.setChanged();
            broadcastChanges();
        }
        return changed;
    }

    public int displayIndex(int slot) {
        // Maps a menu slot index to its display index 0..6, or -1 for any slot that is not a
        // display slot.
        return slot >= displayStart && slot < displayStart + 7
                ? slot - displayStart : -1;
    }

    public int queueSize() {
        return queueData.get(12);
    }

    public int remaining(int i) {
        return queueData.get(i * 2);
    }

    public int total(int i) {
        return queueData.get(i * 2 + 1);
    }

    public int previewTier() {
        return queueData.get(13);
    }

    public int fuelAmount() {
        return queueData.get(14);
    }

    public ItemStack displayItem(int i) {
        return display.getItem(i);
    }

    /** 탱크 내부 액체 id. */
    public int fluidId() {
        return data.get(CookingStationBlockEntity.DATA_FLUID);
    }

    /** 탱크 내부 액체, 비어있으면 null. */
    public Fluid fluid() {
        // An unknown id can yield null, and an empty fluid is also reported as null so callers
        // need only one check.
        var f = BuiltInRegistries.FLUID.byId(fluidId());
        return f == null || f.isSame(Fluids.EMPTY) ? null : f;
    }

    public CookingStationKind getStationKind() {
        return kind;
    }

    public boolean hasFuelSlot() {
        // A container with more than FUEL_SLOT slots has a fuel slot; size 6 gives true, size 5
        // gives false.
        return stationSlots > FUEL_SLOT;
    }

    /** 0..1 진행률. */
    public float getProgressRatio() {
        int total = data.get(CookingStationBlockEntity.DATA_TOTAL);
        if (total <= 0) return 0f;
        // Returns 0 while nothing is cooking (total of 0 or less). For example, progress 30 with
        // total 120 gives 0.25.
        return Mth.clamp(data.get(CookingStationBlockEntity.DATA_PROGRESS) / (float) total, 0f, 1f);
    }

    /** 0..1 연료 잔여 비율. */
    public float getFuelRatio() {
        // DATA_FUEL divided by FUEL_SCALE and clamped, so a value above the scale still fills the
        // gauge only to 1.
        return Mth.clamp(data.get(CookingStationBlockEntity.DATA_FUEL) / (float) CookingStationBlockEntity.FUEL_SCALE, 0f, 1f);
    }

    // === RecipeBookMenu 구현 ===
    @Override
    public void fillCraftSlotsStackedContents(StackedContents itemHelper) {
        // The recipe book counts only the four ingredient slots as already available ingredients.
        for (int i = 0; i < INGREDIENT_SLOTS; i++) itemHelper.accountSimpleStack(container.getItem(i));
    }

    @Override
    public void clearCraftingContent() {
        // Clears through the menu slots rather than the container directly, so each slot's change
        // handling runs.
        for (int i = 0; i < INGREDIENT_SLOTS; i++) getSlot(i).set(ItemStack.EMPTY);
    }

    @Override
    public boolean recipeMatches(RecipeHolder<CookingRecipe> recipe) {
        return recipe.value().matches(createRecipeInput(), level);
    }

    @Override
    public CookingRecipeInput createRecipeInput() {
        return new CookingRecipeInput(container.getItem(0), container.getItem(1),
                container.getItem(2), container.getItem(3));
    }

    @Override
    public int getResultSlotIndex() {
        return OUTPUT_SLOT;
    }

    @Override
    public int getGridWidth() {
        // The ingredients form a grid four wide and one high for recipe book placement.
        return INGREDIENT_SLOTS;
    }

    @Override
    public int getGridHeight() {
        return 1;
    }

    @Override
    public int getSize() {
        return stationSlots;
    }

    @Override
    public RecipeBookType getRecipeBookType() {
        return ModRecipeBookTypes.cooking();
    }

    @Override
    public boolean shouldMoveToInventory(int slotIndex) {
        // When the recipe book clears the grid, output and fuel stay in place and only ingredient
        // slots return to the inventory.
        return slotIndex != OUTPUT_SLOT && slotIndex != FUEL_SLOT;
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Negative ids such as an outside click are below displayStart and still reach the base
        // handling.
        if (slotId >= displayStart) return; // 대기열 고스트 슬롯 클릭은 무시
        super.clicked(slotId, button, clickType, player);
    }

    /** 레시피북 배치 시 플레이어를 소유자로 기록한다. */
    @Override
    public void handlePlacement(boolean placeAll, RecipeHolder<?> recipe,
                                ServerPlayer player) {
        // The owner is recorded before the base placement moves ingredients in.
        if (ownerHost != null) ownerHost.markPlayerOwner(player);
        super.handlePlacement(placeAll, recipe, player);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // 대기열 고스트(displayStart..)는 shift 이동 불가.
        if (index < 0 || index >= displayStart) return ItemStack.EMPTY;
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            int invStart = stationSlots;
            // The end index is exclusive, so the range covers exactly the 36 player slots between
            // station and display slots.
            int invEnd = displayStart;

            if (index == OUTPUT_SLOT) {
                // Reverse order fills from the hotbar end first; onQuickCraft then receives the
                // moved amount.
                if (!this.moveItemStackTo(stack, invStart, invEnd, true)) return ItemStack.EMPTY;
                slot.onQuickCraft(stack, result);
            } else if (index < stationSlots) {
                if (!this.moveItemStackTo(stack, invStart, invEnd, false)) return ItemStack.EMPTY;
            } else {
                boolean done = false;
                // A burnable stack tries the fuel slot first; whatever it does not take, or a
                // stack that cannot burn, goes to the ingredient slots.
                if (hasFuelSlot() && stack.getBurnTime(null) > 0) {
                    done = this.moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false);
                }
                // 연료 슬롯에 들어가지 않은 아이템은 입력 슬롯으로
                if (!done && !this.moveItemStackTo(stack, 0, INGREDIENT_SLOTS, false))
                    return ItemStack.EMPTY;
            }

            // Empties the source slot fully when the stack was used up, otherwise just flags it
            // changed.
            if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
            else slot.setChanged();
            // Returning EMPTY when nothing moved stops the caller's repeated shift-click loop.
            if (stack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, stack);
        }
        return result;
    }

    /** 입력 슬롯: 식재료 1개만. */
    private static class IngredientSlot extends Slot {
        IngredientSlot(Container c, int i, int x, int y) {
            super(c, i, x, y);
        }

        @Override
        public int getMaxStackSize() {
            // Ingredient slots hold a single item each, matching the limit in the item handler.
            return 1;
        }
    }

    private static class OutputSlot extends Slot {
        OutputSlot(Container c, int i, int x, int y) {
            super(c, i, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Players can take from the output slot but never place into it.
            return false;
        }
    }

    private static class FuelSlot extends Slot {
        FuelSlot(Container c, int i, int x, int y) {
            super(c, i, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Only items with a positive burn time can be placed as fuel.
            return stack.getBurnTime(null) > 0;
        }
    }
}
