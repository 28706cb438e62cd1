// Stand-in for net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent (not the real class): recipe book tabs, aggregate
// tabs and the finder that puts each recipe of a type into a tab.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;

public class RegisterRecipeBookCategoriesEvent extends Event {
    /**
     * This stub exposes the registered maps as public fields, while NeoForge's event keeps them
     * private.
     */
    public final Map<RecipeBookCategories, List<RecipeBookCategories>> aggregates = new HashMap<>();
    public final Map<RecipeBookType, List<RecipeBookCategories>> bookCategories = new HashMap<>();
    public final Map<RecipeType<?>, Function<RecipeHolder<?>, RecipeBookCategories>> finders = new HashMap<>();

    public void registerAggregateCategory(RecipeBookCategories category, List<RecipeBookCategories> others) {
        aggregates.put(category, List.copyOf(others));
    }

    public void registerBookCategories(RecipeBookType type, List<RecipeBookCategories> categories) {
        bookCategories.put(type, List.copyOf(categories));
    }

    public void registerRecipeCategoryFinder(RecipeType<?> type, Function<RecipeHolder<?>, RecipeBookCategories> finder) {
        finders.put(type, finder);
    }
}
