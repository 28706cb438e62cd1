/*
 * Registers the cooking recipe type and its serializer, both named "cooking" under lifecooker.
 * Recipe files pick the serializer by that name, and recipe lookups find matching recipes by the
 * type.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.cook.CookingRecipeSerializer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "lifecooker");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "lifecooker");

    /**
     * RecipeType.simple uses the given id only for its string form. The id is kept identical to
     * the register name so logs and lookups agree.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<CookingRecipe>> COOKING_TYPE =
            RECIPE_TYPES.register("cooking", () ->
                    RecipeType.simple(ResourceLocation.fromNamespaceAndPath("lifecooker", "cooking")));

    /**
     * The serializer decodes recipe data files and encodes recipes for syncing to clients. Its
     * name is the id that recipe JSON must reference.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<CookingRecipe>> COOKING_SERIALIZER =
            RECIPE_SERIALIZERS.register("cooking", CookingRecipeSerializer::new);
}
