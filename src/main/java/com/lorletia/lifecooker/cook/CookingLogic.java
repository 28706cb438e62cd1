/*
 * Holds the cooking rules over an item list owned by the caller: slots 0 to 3 hold ingredients and
 * slot 4 holds the output. ownerResolver gives the proficiency owner for a level, and recipeFilter
 * decides which matching recipes that owner may use. getCurrentCookingTime checks that a cook can
 * start and how long it takes, and finishCooking applies it. Each call rebuilds the input from the
 * slots and looks up the recipe again, so nothing is cached between them.
 */
package com.lorletia.lifecooker.cook;

import com.lorletia.lifecooker.registry.ModDataComponents;
import com.lorletia.lifecooker.registry.ModDataMaps;
import com.lorletia.lifecooker.registry.ModItems;
import com.lorletia.lifecooker.registry.ModRecipes;
import com.lorletia.lifecooker.trait.TraitBlender;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

/**
 * 共享的烹饪核心。
 *
 * <p>该类只持有配方、计时、产物与消耗规则；进度字段、tick、GUI 事件由使用方维护。</p>
 */
public final class CookingLogic {
    public static final int INGREDIENT_SLOTS = 4;
    /**
     * The output index follows the four ingredient slots, so the list must have at least five
     * entries.
     */
    public static final int OUTPUT_SLOT = 4;
    /**
     * 8 seconds becomes 160 ticks at 20 ticks per second in getCurrentCookingTime.
     */
    public static final int INVALID_COOK_TIME_SECONDS = 8;
    public static final int MASTER_PROFICIENCY = 3;

    private final NonNullList<ItemStack> items;
    private final Function<Level, ProficiencyOwner> ownerResolver;
    private final BiPredicate<ProficiencyOwner, RecipeHolder<CookingRecipe>> recipeFilter;

    public CookingLogic(
            NonNullList<ItemStack> items,
            Function<Level, ProficiencyOwner> ownerResolver,
            BiPredicate<ProficiencyOwner, RecipeHolder<CookingRecipe>> recipeFilter) {
        this.items = items;
        this.ownerResolver = ownerResolver;
        this.recipeFilter = recipeFilter;
    }

    public CookingRecipeInput createInput() {
        return new CookingRecipeInput(
                items.get(0),
                items.get(1),
                items.get(2),
                items.get(3));
    }

    /** 按特异性选择最匹配的配方，避免宽泛配方抢占精确配方。 */
    public RecipeHolder<CookingRecipe> findRecipe(Level level, CookingRecipeInput input) {
        // A null level gives no recipe. The overload below takes an explicit owner instead of
        // resolving one.
        if (level == null) return null;
        return findRecipe(level, input, ownerResolver.apply(level));
    }

    public RecipeHolder<CookingRecipe> findRecipe(Level level, CookingRecipeInput input, ProficiencyOwner owner) {
        // Among the recipes that match and pass recipeFilter, the one with the highest specificity
        // wins. For example, 2 beats 0. On a tie, Stream.max keeps the first one met, and with no
        // candidates the result is null.
        return level.getRecipeManager()
                .getRecipesFor(ModRecipes.COOKING_TYPE.get(), input, level)
                .stream()
                .filter(recipe -> recipeFilter.test(owner, recipe))
                .max(Comparator.comparingInt(recipe -> recipe.value().specificity()))
                .orElse(null);
    }

    public int cookingTicks(RecipeHolder<CookingRecipe> recipe, ProficiencyOwner owner) {
        // The recipe's base time and the owner's proficiency level for this recipe id both go to
        // Proficiency.cookingTicks.
        return Proficiency.cookingTicks(recipe.value().time(),
                owner.proficiencyLevel(recipe.id()));
    }

    public ItemStack createFailedDish(CookingRecipeInput input) {
        ItemStack result = new ItemStack(ModItems.UNSPEAKABLE_FOOD.get());
        // If the blend yields no traits, the dish gets no FOOD_TRAITS component at all.
        List<FoodTrait> traits = TraitBlender.blend(collectIngredientTraits(input));
        if (!traits.isEmpty()) {
            result.set(ModDataComponents.FOOD_TRAITS.get(), traits);
        }
        return result;
    }

    private List<FoodTrait> collectIngredientTraits(CookingRecipeInput input) {
        List<FoodTrait> traits = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            List<FoodTrait> stackTraits = ModDataMaps.traitsOf(stack);
            // Traits repeat once per item in the stack. A stack of 3 whose traits are [A] adds A,
            // A, A before blending.
            for (int amount = 0; amount < stack.getCount(); amount++) {
                traits.addAll(stackTraits);
            }
        }
        return traits;
    }

    public boolean canAcceptOutput(ItemStack result) {
        // An empty result is never accepted. When the output slot is filled, the item and
        // components must match and the sum must fit. For example, 60 plus 5 with a max of 64 is
        // refused.
        if (result.isEmpty()) return false;

        ItemStack currentOutput = items.get(OUTPUT_SLOT);
        if (currentOutput.isEmpty()) return true;

        return ItemStack.isSameItemSameComponents(currentOutput, result)
                && currentOutput.getCount() + result.getCount() <= currentOutput.getMaxStackSize();
    }

    /** 返回烹饪所需 tick；无法烹饪时返回 -1。 */
    public int getCurrentCookingTime(Level level) {
        if (level == null) return -1;

        CookingRecipeInput input = createInput();
        if (!input.isFull()) return -1;

        ProficiencyOwner owner = ownerResolver.apply(level);
        RecipeHolder<CookingRecipe> recipe = findRecipe(level, input);
        // The result is built here only to check that it fits in the output. The failed dish is
        // checked too, so a full output also blocks an invalid mix.
        ItemStack result = recipe != null
                ? recipe.value().assemble(input, level.registryAccess())
                : createFailedDish(input);

        if (!canAcceptOutput(result)) return -1;

        // A real recipe takes the proficiency-adjusted time, and a failed mix takes a flat 160
        // ticks.
        return recipe != null ? cookingTicks(recipe, owner) : INVALID_COOK_TIME_SECONDS * 20;
    }

    /**
     * 烹饪完成：有配方则按 specificity 顺序扣除原料，累加熟练度并解锁；
     * 无配方则清空原料并产出失败料理。
     */
    public void finishCooking(Level level) {
        if (level == null) return;

        CookingRecipeInput input = createInput();
        if (!input.isFull()) return;

        ProficiencyOwner owner = ownerResolver.apply(level);
        RecipeHolder<CookingRecipe> recipe = findRecipe(level, input);
        ItemStack result;

        if (recipe != null) {
            // The result is assembled before consumeIngredients shrinks the slot stacks that input
            // was built from.
            result = recipe.value().assemble(input, level.registryAccess());
            consumeIngredients(recipe.value());
            // Proficiency and the unlock are granted only on a successful recipe, never for a
            // failed dish.
            owner.addProficiency(recipe.id());
            owner.unlock(recipe.id());
        } else {
            result = createFailedDish(input);
            // A failed mix empties all four ingredient slots, whatever their counts.
            clearIngredients();
        }

        // No capacity check happens here. The caller must already have confirmed the space through
        // getCurrentCookingTime or canAcceptOutput.
        storeOutput(result);
    }

    /**
     * 按 ingredientsBySpecificity 的顺序依次扣除所需数量的原料。
     */
    private void consumeIngredients(CookingRecipe recipe) {
        for (CookingIngredient ingredient : recipe.ingredientsBySpecificity()) {
            int remaining = ingredient.count();

            // Each slot gives up as many items as it can. Example: a count of 3, with 2 matching
            // in slot 0 and 4 in slot 1, leaves slot 0 at 0 and slot 1 at 3. Processing the most
            // specific ingredients first lets them claim their slots before a broader matcher can
            // take the same items.
            for (int slot = 0; slot < INGREDIENT_SLOTS && remaining > 0; slot++) {
                ItemStack stack = items.get(slot);
                if (stack.isEmpty() || !ingredient.ingredient().test(stack)) continue;

                int used = Math.min(remaining, stack.getCount());
                // A stack shrunk to zero counts as empty but stays in the list.
                stack.shrink(used);
                remaining -= used;
            }
        }
    }

    private void clearIngredients() {
        for (int slot = 0; slot < INGREDIENT_SLOTS; slot++) {
            items.set(slot, ItemStack.EMPTY);
        }
    }

    private void storeOutput(ItemStack result) {
        ItemStack currentOutput = items.get(OUTPUT_SLOT);
        if (currentOutput.isEmpty()) {
            // The result object itself goes into the slot. Otherwise only its count is added,
            // which relies on canAcceptOutput having matched its item and components.
            items.set(OUTPUT_SLOT, result);
        } else {
            currentOutput.grow(result.getCount());
        }
    }
}
