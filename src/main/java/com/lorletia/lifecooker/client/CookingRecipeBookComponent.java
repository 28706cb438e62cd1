package com.lorletia.lifecooker.client;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;

/** 烹饪界面的配方书组件。 */
public class CookingRecipeBookComponent extends RecipeBookComponent {
}
