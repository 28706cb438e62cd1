// PLACEHOLDER Stand-in for net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener, to be replaced by the GUI task.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
    void recipesUpdated();
}
