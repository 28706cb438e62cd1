/*
 * A cooking recipe built from counted ingredients, a result stack, a tier, a time, a category and
 * food traits. matches fills ingredients greedily from copies of the input, with the most specific
 * ingredients first. assemble copies the result and attaches any traits. CookingQueue uses the
 * same ordering when it takes the real items.
 */
package com.lorletia.lifecooker.cook;

import com.lorletia.lifecooker.registry.ModDataComponents;
import com.lorletia.lifecooker.registry.ModRecipes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CookingRecipe implements Recipe<CookingRecipeInput> {
    private final List<CookingIngredient> ingredients;
    private final ItemStack result;
    private final CookingTier tier;
    private final int time;
    private final String category;
    private final List<FoodTrait> traits;

    public CookingRecipe(List<CookingIngredient> ingredients, ItemStack result, CookingTier tier, int time, String category, List<FoodTrait> traits) {
        // The lists are copied so the recipe cannot change after it is built.
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
        this.tier = tier;
        this.time = time;
        this.category = category;
        this.traits = List.copyOf(traits);
    }

    public List<CookingIngredient> ingredients() { return ingredients; }
    public ItemStack result() { return result; }
    public CookingTier tier() { return tier; }
    public int time() { return time; }
    public String category() { return category; }
    public List<FoodTrait> traits() { return traits; }
    /**
     * Sum over all ingredients; an ingredient with count 3 adds 3.
     */
    public int requiredCount() { return ingredients.stream().mapToInt(CookingIngredient::count).sum(); }
    public int specificity() { return ingredients.stream().mapToInt(CookingIngredient::specificity).sum(); }

    @Override
    public boolean matches(CookingRecipeInput input, Level level) {
        List<ItemStack> pool = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) if (!input.getItem(i).isEmpty()) pool.add(input.getItem(i).copy());
        // Specific ingredients go first so they claim their few possible items before broad ones
        // use them up. For example, with one carrot and one potato, "carrot x1" plus "any
        // vegetable x1" only succeeds if the carrot ingredient picks first.
        for (CookingIngredient required : ingredientsBySpecificity()) {
            int remaining = required.count();
            for (var it = pool.iterator(); it.hasNext() && remaining > 0;) {
                ItemStack candidate = it.next();
                if (!required.ingredient().test(candidate)) continue;
                int used = Math.min(remaining, candidate.getCount());
                remaining -= used;
                candidate.shrink(used);
                if (candidate.isEmpty()) it.remove();
            }
            if (remaining > 0) return false;
        }
        return true;
    }

    public List<CookingIngredient> ingredientsBySpecificity() {
        List<CookingIngredient> ordered = new ArrayList<>(ingredients);
        // Highest specificity comes first; List.sort is stable, so ties keep their declared order.
        ordered.sort(Comparator.comparingInt(CookingIngredient::specificity).reversed());
        return ordered;
    }

    @Override public ItemStack assemble(CookingRecipeInput input, HolderLookup.Provider registries) {
        ItemStack stack = result.copy();
        // The traits component is set only when the list is not empty.
        if (!traits.isEmpty()) stack.set(ModDataComponents.FOOD_TRAITS.get(), traits);
        return stack;
    }
    @Override public boolean canCraftInDimensions(int width, int height) { return true; }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    @Override public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.create();
        // Each ingredient is repeated count times, so "egg x3" becomes three entries.
        for (CookingIngredient ingredient : ingredients) for (int i = 0; i < ingredient.count(); i++) list.add(ingredient.ingredient());
        return list;
    }
    @Override public RecipeSerializer<?> getSerializer() { return ModRecipes.COOKING_SERIALIZER.get(); }
    @Override public RecipeType<?> getType() { return ModRecipes.COOKING_TYPE.get(); }
}
