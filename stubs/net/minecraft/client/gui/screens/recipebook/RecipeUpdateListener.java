// Stand-in for net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener (not the real interface): a screen with a recipe book.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
    void recipesUpdated();

    RecipeBookComponent getRecipeBookComponent();
}
