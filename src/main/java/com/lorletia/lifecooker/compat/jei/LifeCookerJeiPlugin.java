/*
 * Registers the cooking category with JEI, which discovers this class through @JeiPlugin. JEI
 * calls it to add the category, fill it with every cooking recipe known to the client level, and
 * mark blocks as catalysts. COOKING_TYPE links all three steps and is also used by
 * CookingRecipeCategory's constructor.
 */
package com.lorletia.lifecooker.compat.jei;

import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.registry.ModBlocks;
import com.lorletia.lifecooker.registry.ModRecipes;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;

@JeiPlugin
public class LifeCookerJeiPlugin implements IModPlugin {
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("lifecooker", "jei_plugin");
    public static final RecipeType<RecipeHolder<CookingRecipe>> COOKING_TYPE =
            RecipeType.createRecipeHolderType(ResourceLocation.fromNamespaceAndPath("lifecooker", "cooking"));

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CookingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ClientLevel level = Minecraft.getInstance().level;
        // The recipes come from the client level's recipe manager. If no level is loaded at this
        // point, nothing is registered and the category stays empty.
        if (level == null) return;

        List<RecipeHolder<CookingRecipe>> recipes = level.getRecipeManager()
                .getAllRecipesFor(ModRecipes.COOKING_TYPE.get());
        // The recipe manager's holders are passed straight through, so every recipe of the cooking
        // type is listed, including any that CookingLogic's owner filter would hide in game.
        registration.addRecipes(COOKING_TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The campfire, a vanilla block, appears beside the three mod blocks as a station for the
        // same recipe type.
        registration.addRecipeCatalysts(COOKING_TYPE,
                ModBlocks.GRILL.get(),
                ModBlocks.STOVE.get(),
                ModBlocks.INDUCTION_COOKER.get(),
                Blocks.CAMPFIRE);
    }
}
