// Stand-in for net.minecraft.world.item.crafting.CampfireCookingRecipe (not the real class): what a vanilla campfire roasts, and into what.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record CampfireCookingRecipe(Ingredient ingredient, ItemStack result, int cookingTime) {
}
