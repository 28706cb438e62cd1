/*
 * Runs the mod's JEI plugin and checks what it registers for the cooking recipe type. This covers
 * the category title and its 94 by 42 size, all 49 cooking recipes, and the four station catalysts
 * in order with the vanilla campfire last. It also checks the slot layout of one recipe.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorletia.lifecooker.compat.jei.LifeCookerJeiPlugin;
import com.lorletia.lifecooker.cook.CookingRecipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.Test;

import standin.Jei;

class JeiTest extends GameTestBase {
    @Test
    void thePluginAddsTheCookingCategoryEveryClientRecipeAndTheFourStations() throws Exception {
        Jei jei = Jei.run(game.classes);
        var category = jei.categories.get(LifeCookerJeiPlugin.COOKING_TYPE);
        assertEquals(List.of("Cooking", 94, 42), List.of(category.getTitle().getString(), category.getWidth(), category.getHeight()));
        List<RecipeHolder<CookingRecipe>> recipes = jei.recipes(LifeCookerJeiPlugin.COOKING_TYPE);
        assertEquals(49, recipes.size());
        assertEquals(List.of("1 lifecooker:grill", "1 lifecooker:stove", "1 lifecooker:induction_cooker", "1 minecraft:campfire"),
                jei.catalysts.get(LifeCookerJeiPlugin.COOKING_TYPE).stream().map(ItemStack::toString).toList());
        // Kebab's beef entry with count 2 becomes two single beef inputs. With oil and carrot they
        // fill a 2 by 2 grid at 18 pixel steps, and the output sits at 74,12.
        RecipeHolder<CookingRecipe> kebab = recipes.stream().filter(r -> r.id().getPath().equals("kebab")).findFirst().orElseThrow();
        assertEquals(List.of("INPUT 2,2 [1 minecraft:beef]", "INPUT 20,2 [1 minecraft:beef]", "INPUT 2,20 [1 lifecooker:cooking_oil]",
                        "INPUT 20,20 [1 minecraft:carrot]", "OUTPUT 74,12 [1 lifecooker:kebab]"),
                jei.layouts.get(kebab).slots.stream().map(s -> s.role() + " " + s.x() + "," + s.y() + " " + s.stacks()).toList());
    }
}
