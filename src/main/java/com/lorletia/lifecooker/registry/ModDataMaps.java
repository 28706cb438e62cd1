/*
 * Declares an item data map that links items to their ingredient food traits, plus a lookup used
 * on item stacks. The map type must be registered through the event before getData can resolve it.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.cook.FoodTrait;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public class ModDataMaps {

    /**
     * Values are lists of FoodTrait keyed by item, decoded with the same element codec the
     * food-traits component uses.
     */
    public static final DataMapType<Item, List<FoodTrait>> INGREDIENT_TRAITS =
            DataMapType.builder(
                    ResourceLocation.fromNamespaceAndPath("lifecooker", "ingredient_traits"),
                    Registries.ITEM,
                    FoodTrait.CODEC.listOf()
            ).build();

    /** 取物品的食材特性列表；无 data map 条目返回空 list */
    public static List<FoodTrait> traitsOf(ItemStack stack) {
        // An empty stack returns an empty list before the holder is touched.
        if (stack.isEmpty()) return List.of();
        List<FoodTrait> traits = stack.getItemHolder().getData(INGREDIENT_TRAITS);
        // getData gives null for an item with no entry, so callers always get a list and never
        // need a null check.
        return traits != null ? traits : List.of();
    }

    public static void onRegisterDataMapTypes(RegisterDataMapTypesEvent event) {
        event.register(INGREDIENT_TRAITS);
    }
}
