// Stand-in for net.minecraft.client.ClientRecipeBook (not the real class): the recipes the player knows, sorted into the tabs that
// RegisterRecipeBookCategoriesEvent set up.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent;

public class ClientRecipeBook {
    private final Set<ResourceLocation> known = new LinkedHashSet<>();
    private final RegisterRecipeBookCategoriesEvent categories;
    private final RecipeManager recipes;

    public ClientRecipeBook(RegisterRecipeBookCategoriesEvent categories, RecipeManager recipes) {
        this.categories = categories;
        this.recipes = recipes;
    }

    public Set<ResourceLocation> known() { return known; }

    public List<RecipeBookCategories> getCategories(RecipeBookType type) { return categories.bookCategories.getOrDefault(type, List.of()); }

    /** The tab the type's finder puts the recipe in, or null. */
    public RecipeBookCategories categoryOf(RecipeHolder<?> holder) {
        var finder = holder.value() instanceof Recipe<?> recipe ? categories.finders.get(recipe.getType()) : null;
        return finder == null ? null : finder.apply(holder);
    }

    /** The known recipes in a tab; an aggregate tab holds those of its parts. */
    public List<RecipeHolder<?>> getRecipes(RecipeBookCategories tab) {
        List<RecipeBookCategories> parts = categories.aggregates.getOrDefault(tab, List.of(tab));
        List<RecipeHolder<?>> result = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes.getRecipes()) {
            if (known.contains(holder.id()) && parts.contains(categoryOf(holder))) result.add(holder);
        }
        return result;
    }
}
