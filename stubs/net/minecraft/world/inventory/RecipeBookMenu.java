// Stand-in for net.minecraft.world.inventory.RecipeBookMenu (not the real class): a menu that the recipe book can fill. Placement puts the
// grid back into the inventory, then moves one inventory item into the grid for each ingredient unit, if the player has them all.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;

public abstract class RecipeBookMenu<I extends RecipeInput, R extends Recipe<I>> extends AbstractContainerMenu {
    public RecipeBookMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    /**
     * placeAll is ignored, and one set is placed into grid slots from index 0 in ingredient order;
     * the game's recipe placer follows the recipe's shape and can place many sets.
     */
    public void handlePlacement(boolean placeAll, RecipeHolder<?> recipe, ServerPlayer player) {
        if (!(recipe.value() instanceof Recipe<?> value)) return;
        Inventory inventory = player.getInventory();
        StackedContents contents = new StackedContents();
        inventory.items.forEach(contents::accountSimpleStack);
        fillCraftSlotsStackedContents(contents);
        if (!contents.canCraft(value.getIngredients())) return;
        int grid = getGridWidth() * getGridHeight();
        for (int i = 0; i < grid; i++) {
            ItemStack stack = getSlot(i).getItem();
            if (shouldMoveToInventory(i) && !stack.isEmpty() && !inventory.add(stack.copy())) return;
        }
        clearCraftingContent();
        int slot = 0;
        for (Ingredient unit : value.getIngredients()) {
            for (int i = 0; i < inventory.getContainerSize() && slot < grid; i++) {
                if (unit.test(inventory.getItem(i))) {
                    getSlot(slot++).set(inventory.getItem(i).split(1));
                    break;
                }
            }
        }
        broadcastChanges();
    }

    public abstract void fillCraftSlotsStackedContents(StackedContents contents);

    public abstract void clearCraftingContent();

    public abstract boolean recipeMatches(RecipeHolder<R> recipe);

    public abstract I createRecipeInput();

    public abstract int getResultSlotIndex();

    public abstract int getGridWidth();

    public abstract int getGridHeight();

    public abstract int getSize();

    public abstract RecipeBookType getRecipeBookType();

    public abstract boolean shouldMoveToInventory(int slot);
}
