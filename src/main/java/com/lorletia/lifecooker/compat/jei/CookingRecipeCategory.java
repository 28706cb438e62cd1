/*
 * Shows cooking recipes in JEI as a 94 by 42 panel: a 2 by 2 input grid, an arrow, then one output
 * slot. setRecipe spreads each ingredient over as many input slots as its count and places the
 * assembled result on the right. draw adds only the arrow. The category id comes from
 * LifeCookerJeiPlugin.COOKING_TYPE, so both classes must use that same constant.
 */
package com.lorletia.lifecooker.compat.jei;

import com.lorletia.lifecooker.cook.CookingIngredient;
import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.registry.ModItems;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class CookingRecipeCategory extends AbstractRecipeCategory<RecipeHolder<CookingRecipe>> {
    private static final int WIDTH = 94;
    private static final int HEIGHT = 42;
    /**
     * INPUT_X and INPUT_Y are read in pairs by slot index: 0 top-left, 1 top-right, 2 bottom-left,
     * 3 bottom-right, 18 pixels apart.
     */
    private static final int[] INPUT_X = {2, 20, 2, 20};
    private static final int[] INPUT_Y = {2, 2, 20, 20};
    private static final int ARROW_X = 46;
    private static final int ARROW_Y = 13;
    private static final int OUTPUT_X = 74;
    private static final int OUTPUT_Y = 12;

    private final IDrawable arrow;

    public CookingRecipeCategory(IGuiHelper guiHelper) {
        // The panel icon is a drawable of the grill item, and the title comes from a translation
        // key.
        super(LifeCookerJeiPlugin.COOKING_TYPE,
                Component.translatable("jei.lifecooker.cooking"),
                guiHelper.createDrawableItemStack(new ItemStack(ModItems.GRILL.get())),
                WIDTH,
                HEIGHT);
        this.arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public void setRecipe(
            IRecipeLayoutBuilder builder,
            RecipeHolder<CookingRecipe> recipeHolder,
            IFocusGroup focuses) {
        CookingRecipe recipe = recipeHolder.value();
        // 按 ingredientsBySpecificity 的顺序依次填入输入槽，每份数量占一个槽。
        int slot = 0;
        for (CookingIngredient ingredient : recipe.ingredientsBySpecificity()) {
            // The slot counter carries across ingredients and stops at four. For example, counts 3
            // and 2 fill slots 0 to 2 with the first ingredient and only slot 3 with the second,
            // and the last unit is not shown.
            for (int i = 0; i < ingredient.count() && slot < INPUT_X.length; i++, slot++) {
                builder.addInputSlot(INPUT_X[slot], INPUT_Y[slot])
                        .addIngredients(ingredient.ingredient());
            }
        }
        // The output is recipe.result(), not assembled from real inputs, so it shows the recipe's
        // fixed result stack.
        builder.addOutputSlot(OUTPUT_X, OUTPUT_Y)
                .addItemStack(recipe.result());
    }

    @Override
    public void draw(
            RecipeHolder<CookingRecipe> recipe,
            IRecipeSlotsView slotsView,
            GuiGraphics guiGraphics,
            double mouseX,
            double mouseY) {
        // The arrow sits between the input grid, which ends near x 38, and the output slot at x
        // 74.
        arrow.draw(guiGraphics, ARROW_X, ARROW_Y);
    }
}
