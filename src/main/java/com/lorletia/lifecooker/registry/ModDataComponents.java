/*
 * Registers one item data component that holds a list of food traits. It is stored with the item
 * and also sent to clients.
 */
package com.lorletia.lifecooker.registry;

import com.lorletia.lifecooker.cook.FoodTrait;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "lifecooker");

    /**
     * The persistent codec saves and loads the list with the item. The stream codec syncs it to
     * clients. Both wrap the same FoodTrait element type as lists, so an empty list round-trips on
     * both paths.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<FoodTrait>>> FOOD_TRAITS =
            DATA_COMPONENTS.registerComponentType(
                    "food_traits",
                    builder -> builder.persistent(FoodTrait.CODEC.listOf())
                            .networkSynchronized(FoodTrait.STREAM_CODEC.apply(ByteBufCodecs.list()))
            );
}
