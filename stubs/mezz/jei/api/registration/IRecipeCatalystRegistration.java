// Stand-in for mezz.jei.api.registration.IRecipeCatalystRegistration (not the real interface): where plugins add the items that make a recipe type.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... catalysts);
}
