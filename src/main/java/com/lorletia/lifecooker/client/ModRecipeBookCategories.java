/*
 * Client-only holder of five recipe book categories, each an EnumProxy that adds a
 * RecipeBookCategories constant whose icon is one stack of a vanilla item. The accessor methods
 * return the added constant through getValue. byKey turns a recipe's category key into one of
 * those constants, so callers never touch the proxies directly.
 */
package com.lorletia.lifecooker.client;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

/**
 * Lifecooker 的菜谱书分类。
 *
 * <p>分类是封闭枚举，新增值通过 {@link EnumProxy} 在运行时注入。</p>
 */
@OnlyIn(Dist.CLIENT)
public final class ModRecipeBookCategories {
    public static final EnumProxy<RecipeBookCategories> SEARCH = category(Items.COMPASS);
    public static final EnumProxy<RecipeBookCategories> MEALS = category(Items.COOKED_BEEF);
    public static final EnumProxy<RecipeBookCategories> SNACKS = category(Items.COOKIE);
    public static final EnumProxy<RecipeBookCategories> DRINKS = category(Items.HONEY_BOTTLE);
    public static final EnumProxy<RecipeBookCategories> MISC = category(Items.BOWL);

    private ModRecipeBookCategories() {
    }

    public static RecipeBookCategories search() {
        return SEARCH.getValue();
    }

    public static RecipeBookCategories meals() {
        return MEALS.getValue();
    }

    public static RecipeBookCategories snacks() {
        return SNACKS.getValue();
    }

    public static RecipeBookCategories drinks() {
        return DRINKS.getValue();
    }

    public static RecipeBookCategories misc() {
        return MISC.getValue();
    }

    /** meal/snack/drink 之外的分类标签（含无标签）一律归入杂项。 */
    public static RecipeBookCategories byKey(String categoryKey) {
        if (categoryKey == null || categoryKey.isBlank()) {
            return misc();
        }
        return switch (categoryKey) {
            case "meal" -> meals();
            case "snack" -> snacks();
            case "drink" -> drinks();
            default -> misc();
        };
    }

    private static EnumProxy<RecipeBookCategories> category(Item icon) {
        // The Supplier cast gives the lambda a target type, which it would otherwise lack as a
        // loose constructor argument. Each call to the supplier builds a new one-element list
        // holding a fresh stack of the icon item.
        return new EnumProxy<>(RecipeBookCategories.class, (Supplier<List<ItemStack>>) () -> List.of(new ItemStack(icon)));
    }
}
