// Stand-in for net.minecraft.world.level.block.entity.CampfireBlockEntity (not the real class): roasts up to four raw meats or fish
// and drops the cooked item when done.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;

public class CampfireBlockEntity extends BlockEntity {
    private static final int ROAST_TICKS = 600;
    private static final Map<Item, Item> ROASTS = Map.of(Items.BEEF, Items.COOKED_BEEF, Items.PORKCHOP, Items.COOKED_PORKCHOP,
            Items.CHICKEN, Items.COOKED_CHICKEN, Items.MUTTON, Items.COOKED_MUTTON, Items.COD, Items.COOKED_COD,
            Items.SALMON, Items.COOKED_SALMON);

    private final NonNullList<ItemStack> items = NonNullList.withSize(4, ItemStack.EMPTY);
    private final int[] progress = new int[4];
    private final int[] total = new int[4];

    public CampfireBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CAMPFIRE, pos, state);
    }

    public NonNullList<ItemStack> getItems() { return items; }

    /** The roast for the stack, while one of the four places is free. */
    public Optional<RecipeHolder<CampfireCookingRecipe>> getCookableRecipe(ItemStack stack) {
        // Roasts come from a fixed six-item map, not the level's recipes, so data-pack campfire
        // recipes and vanilla ones such as potato or kelp are not found.
        Item cooked = ROASTS.get(stack.getItem());
        if (cooked == null || items.stream().noneMatch(ItemStack::isEmpty)) return Optional.empty();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(cooked);
        return Optional.of(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath() + "_from_campfire_cooking"),
                new CampfireCookingRecipe(Ingredient.of(stack.getItem()), new ItemStack(cooked), ROAST_TICKS)));
    }

    public boolean placeFood(ItemStack stack, int cookTime) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.split(1));
                progress[i] = 0;
                total[i] = cookTime;
                // Sends no block update or game event, unlike the game's placeFood.
                setChanged();
                return true;
            }
        }
        return false;
    }

    public void cookTick() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty() || ++progress[i] < total[i]) continue;
            Item cooked = ROASTS.get(stack.getItem());
            Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(),
                    cooked == null ? stack : new ItemStack(cooked));
            items.set(i, ItemStack.EMPTY);
            setChanged();
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.put("CookingTimes", new net.minecraft.nbt.IntArrayTag(progress.clone()));
        tag.put("CookingTotalTimes", new net.minecraft.nbt.IntArrayTag(total.clone()));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
        // Copies four values whatever the array length, where the game copies at most as many as
        // the saved array holds.
        if (tag.get("CookingTimes") instanceof net.minecraft.nbt.IntArrayTag t) System.arraycopy(t.getAsIntArray(), 0, progress, 0, 4);
        if (tag.get("CookingTotalTimes") instanceof net.minecraft.nbt.IntArrayTag t) System.arraycopy(t.getAsIntArray(), 0, total, 0, 4);
    }
}
