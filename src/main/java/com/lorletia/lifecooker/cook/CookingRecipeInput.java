/*
 * Fixed four-slot recipe input for cooking recipes.
 */
package com.lorletia.lifecooker.cook;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class CookingRecipeInput implements RecipeInput {
    public static final int SIZE = 4;
    private final ItemStack[] items = new ItemStack[SIZE];

    public CookingRecipeInput(ItemStack... items) {
        // Arguments past four are ignored, and slots with no argument become EMPTY.
        for (int i = 0; i < SIZE; i++) this.items[i] = i < items.length ? items[i] : ItemStack.EMPTY;
    }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public int size() { return SIZE; }
    /**
     * True only when all four slots hold something.
     */
    public boolean isFull() { for (ItemStack item : items) if (item.isEmpty()) return false; return true; }
}
