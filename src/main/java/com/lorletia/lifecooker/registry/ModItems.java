/*
 * Registers every mod item under the lifecooker namespace: three block items for the cooking
 * stations, one inedible seasoning, and a long run of edible ingredients and dishes. Most foods go
 * through one helper that sets only nutrition and a saturation modifier. In the food properties
 * builder, the saturation restored equals nutrition × modifier × 2. The values here range from
 * 1/0.1 for the failed dish to 12/1.0 for the richest dishes.
 */
package com.lorletia.lifecooker.registry;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Every field below calls ITEMS during static initialisation, so this field has to be declared
     * first; moving it lower would make those calls hit null.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("lifecooker");

    // === Block Items ===

    public static final DeferredItem<BlockItem> GRILL = ITEMS.registerSimpleBlockItem("grill", ModBlocks.GRILL);
    /**
     * Each block item takes the block's registry name and places the block behind that holder. The
     * block must therefore be registered under the same name.
     */
    public static final DeferredItem<BlockItem> STOVE = ITEMS.registerSimpleBlockItem("stove", ModBlocks.STOVE);
    public static final DeferredItem<BlockItem> INDUCTION_COOKER = ITEMS.registerSimpleBlockItem("induction_cooker", ModBlocks.INDUCTION_COOKER);

    /**
     * This is the weakest food here: 1 nutrition and 0.1 modifier restore 1 × 0.1 × 2 = 0.2
     * saturation.
     */
    public static final DeferredItem<Item> UNSPEAKABLE_FOOD = ITEMS.registerSimpleItem(
            "unspeakable_food",
            new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(1)
                    .saturationModifier(0.1f)
                    .build())
    );

    /**
     * This is built like the food() helper, with 6 nutrition and 6 × 0.6 × 2 = 7.2 saturation.
     */
    public static final DeferredItem<Item> JAM = ITEMS.registerSimpleItem(
            "jam",
            new Item.Properties().food(new FoodProperties.Builder()
                    .nutrition(6)
                    .saturationModifier(0.6f)
                    .build())
    );

    // 食材
    public static final DeferredItem<Item> RICE = food("rice", 1, 0.1f);
    /**
     * Registry names must be unique in the namespace; reusing one fails during registration.
     */
    public static final DeferredItem<Item> COCONUT = food("coconut", 3, 0.3f);
    public static final DeferredItem<Item> BLUEBERRY = food("blueberry", 2, 0.2f);
    public static final DeferredItem<Item> CHILI = food("chili", 2, 0.2f);
    public static final DeferredItem<Item> TOMATO = food("tomato", 3, 0.3f);
    /**
     * Ingredients sit in the 1 to 3 nutrition band. Shrimp gives 2 × 0.2 × 2 = 0.8 saturation.
     */
    public static final DeferredItem<Item> SHRIMP = food("shrimp", 2, 0.2f);
    // 调味品（不可食用）
    public static final DeferredItem<Item> COOKING_OIL = ITEMS.registerSimpleItem("cooking_oil", new Item.Properties());
    // 成品食物
    public static final DeferredItem<Item> GRILLED_MEAT = food("grilled_meat", 9, 0.8f);
    /**
     * Dishes range from 2 to 12 nutrition. Roast vegetables restore 7 nutrition and 7 × 0.7 × 2 =
     * 9.8 saturation.
     */
    public static final DeferredItem<Item> ROAST_VEGETABLES = food("roast_vegetables", 7, 0.7f);
    public static final DeferredItem<Item> TOAST_BREAD = food("toast_bread", 7, 0.8f);
    public static final DeferredItem<Item> ROAST_MUSHROOM = food("roast_mushroom", 6, 0.6f);
    public static final DeferredItem<Item> GRILLED_FISH = food("grilled_fish", 8, 0.75f);
    public static final DeferredItem<Item> HOT_WATER = food("hot_water", 2, 0.2f);
    public static final DeferredItem<Item> HOT_MILK = food("hot_milk", 4, 0.5f);
    public static final DeferredItem<Item> HONEY_SYRUP = food("honey_syrup", 4, 0.4f);
    public static final DeferredItem<Item> KEBAB = food("kebab", 8, 0.7f);
    public static final DeferredItem<Item> MEATBALL = food("meatball", 8, 0.7f);
    public static final DeferredItem<Item> MEAT_PIE = food("meat_pie", 10, 0.85f);
    public static final DeferredItem<Item> MUSHROOM_PIE = food("mushroom_pie", 9, 0.8f);
    public static final DeferredItem<Item> FRUIT_BREAD = food("fruit_bread", 8, 0.7f);
    public static final DeferredItem<Item> FRUIT_POPSICLE = food("fruit_popsicle", 5, 0.4f);
    public static final DeferredItem<Item> HONEYED_MEAT = food("honeyed_meat", 11, 0.9f);
    public static final DeferredItem<Item> CANDIED_FRUIT = food("candied_fruit", 6, 0.6f);
    public static final DeferredItem<Item> FRUIT_MILK = food("fruit_milk", 6, 0.6f);
    public static final DeferredItem<Item> CREAM_SOUP = food("cream_soup", 10, 0.9f);
    public static final DeferredItem<Item> DUMPLING = food("dumpling", 9, 0.8f);
    public static final DeferredItem<Item> SANDWICH = food("sandwich", 8, 0.75f);
    public static final DeferredItem<Item> FRUIT_PIE = food("fruit_pie", 9, 0.8f);
    public static final DeferredItem<Item> MILK_PUDDING = food("milk_pudding", 8, 0.75f);
    public static final DeferredItem<Item> FRUIT_CAKE = food("fruit_cake", 11, 0.9f);
    /**
     * Special pizza and coconut roast meat share the top nutrition of 12. With modifier 1.0 this
     * one gives 12 × 1.0 × 2 = 24 saturation, the highest in the mod.
     */
    public static final DeferredItem<Item> SPECIAL_PIZZA = food("special_pizza", 12, 1.0f);
    public static final DeferredItem<Item> MUSHROOM_KEBAB = food("mushroom_kebab", 8, 0.7f);
    public static final DeferredItem<Item> SPICY_DICED_MEAT = food("spicy_diced_meat", 9, 0.8f);
    public static final DeferredItem<Item> ORANGE_STEAMED_EGG = food("orange_steamed_egg", 8, 0.75f);
    public static final DeferredItem<Item> HONEYED_MUSHROOM = food("honeyed_mushroom", 7, 0.65f);
    public static final DeferredItem<Item> TOMATO_STEWED_MEAT = food("tomato_stewed_meat", 10, 0.85f);
    public static final DeferredItem<Item> MEAT_EGG_DUMPLING = food("meat_egg_dumpling", 11, 0.9f);
    public static final DeferredItem<Item> VEGGIE_FRUIT_SALAD = food("veggie_fruit_salad", 6, 0.6f);
    public static final DeferredItem<Item> VEGETABLE_PIE = food("vegetable_pie", 8, 0.75f);
    public static final DeferredItem<Item> MUSHROOM_UDON = food("mushroom_udon", 10, 0.85f);
    public static final DeferredItem<Item> COCONUT_MILK_CAKE = food("coconut_milk_cake", 9, 0.8f);
    /**
     * This matches the pizza's nutrition but has a lower modifier: 12 × 0.95 × 2 = 22.8
     * saturation.
     */
    public static final DeferredItem<Item> COCONUT_ROAST_MEAT = food("coconut_roast_meat", 12, 0.95f);
    public static final DeferredItem<Item> FRUIT_COCONUT_MILK = food("fruit_coconut_milk", 7, 0.7f);
    public static final DeferredItem<Item> BLUEBERRY_COCONUT_CRISP = food("blueberry_coconut_crisp", 8, 0.75f);
    public static final DeferredItem<Item> EGG_TART = food("egg_tart", 9, 0.8f);
    public static final DeferredItem<Item> MILKY_CROISSANT = food("milky_croissant", 9, 0.8f);
    public static final DeferredItem<Item> HONEY_CROISSANT = food("honey_croissant", 9, 0.8f);
    public static final DeferredItem<Item> FRUIT_LOLLIPOP = food("fruit_lollipop", 5, 0.5f);
    public static final DeferredItem<Item> STEAMED_EGG_CUSTARD = food("steamed_egg_custard", 8, 0.75f);
    public static final DeferredItem<Item> SHRIMP_BAKED_EGG = food("shrimp_baked_egg", 10, 0.85f);
    public static final DeferredItem<Item> TOMATO_SCRAMBLED_EGG = food("tomato_scrambled_egg", 9, 0.8f);
    public static final DeferredItem<Item> COLD_TOMATO = food("cold_tomato", 6, 0.6f);
    public static final DeferredItem<Item> CLEAR_FISH_SOUP = food("clear_fish_soup", 7, 0.7f);
    public static final DeferredItem<Item> FRIED_FISH_CAKE = food("fried_fish_cake", 9, 0.8f);
    /**
     * Spicy boiled fish is the last entry. It gives 11 nutrition and 11 × 0.9 × 2 = 19.8
     * saturation.
     */
    public static final DeferredItem<Item> SPICY_BOILED_FISH = food("spicy_boiled_fish", 11, 0.9f);

    // === 辅助方法 ===

    private static DeferredItem<Item> food(String name, int nutrition, float saturation) {
        // Only the food component is set. Stack size and other properties keep their defaults, and
        // the foods can be eaten only when the player is hungry.
        return ITEMS.registerSimpleItem(name, new Item.Properties()
                .food(new FoodProperties.Builder()
                        .nutrition(nutrition)
                        .saturationModifier(saturation)
                        .build()));
    }
}
