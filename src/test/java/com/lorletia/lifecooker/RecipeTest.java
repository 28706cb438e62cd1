/*
 * Tests the cooking recipe type end to end. It covers loading JSON through the serializer while
 * skipping invalid files, codec defaults, syncing to the client, and traits surviving the item
 * stream codec. It also checks that the recipe with the most ingredient entries wins when several
 * match, that counts are drawn across slots, and the recipe book's tabs and placing from the
 * inventory. Recipes are read from the client level's recipe manager to show they reached the
 * client.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorletia.lifecooker.client.ModRecipeBookCategories;
import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.cook.CookingRecipeSerializer;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModDataComponents;
import com.lorletia.lifecooker.registry.ModItems;
import com.lorletia.lifecooker.registry.ModRecipeBookTypes;
import com.lorletia.lifecooker.registry.ModRecipes;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;

class RecipeTest extends GameTestBase {
    /**
     * Three ingredient entries hold four items in total, because the beef entry has count 2.
     */
    private static final String KEBAB_JSON = """
            {"type": "lifecooker:cooking", "ingredients": [{"item": "minecraft:beef", "count": 2}, {"item": "lifecooker:cooking_oil"},
             {"item": "minecraft:carrot"}], "result": {"id": "lifecooker:kebab"}, "tier": "complex", "time": 12}""";

    /**
     * The ingredients are a subset of kebab's and give jam. Any kebab input therefore also matches
     * this recipe.
     */
    private static final String BROAD_JSON = """
            {"type": "lifecooker:cooking", "ingredients": [{"item": "minecraft:beef", "count": 2}, {"item": "lifecooker:cooking_oil"}],
             "result": {"id": "lifecooker:jam"}, "tier": "simple", "time": 5}""";

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private RecipeHolder<CookingRecipe> recipe(String path) {
        return game.client.level.getRecipeManager().getAllRecipesFor(ModRecipes.COOKING_TYPE.get()).stream()
                .filter(r -> r.id().getPath().equals(path)).findFirst().orElseThrow();
    }

    @Test
    void recipesLoadThroughTheSerializerSkipBrokenFilesAndReachTheClient() {
        assertEquals(49, game.recipes.getAllRecipesFor(ModRecipes.COOKING_TYPE.get()).size());
        RecipeManager manager = new RecipeManager();
        // Both count 0 and a missing tier are rejected, so only t:good loads and the other two
        // files do not stop the load.
        manager.load(Map.of(ResourceLocation.parse("t:good"), json(KEBAB_JSON),
                ResourceLocation.parse("t:zero"), json(KEBAB_JSON.replace("\"count\": 2", "\"count\": 0")),
                ResourceLocation.parse("t:no_tier"), json(KEBAB_JSON.replace("\"tier\": \"complex\",", ""))));
        assertEquals(List.of("t:good"), manager.getRecipes().stream().map(r -> r.id().toString()).toList());
        CookingRecipe good = (CookingRecipe) manager.getRecipes().iterator().next().value();
        // Category defaults to an empty string and traits to an empty list. requiredCount sums the
        // counts: 2 + 1 + 1 = 4.
        assertEquals(List.of("", 0, 4), List.of(good.category(), good.traits().size(), good.requiredCount()), "codec defaults");
        CookingRecipe client = recipe("kebab").value();
        assertEquals(List.of("meal", 3, 4, "1 lifecooker:kebab"), List.of(client.category(), client.ingredients().size(),
                client.requiredCount(), client.result().toString()));
        assertEquals("lifecooker:attack", client.traits().get(0).type().toString());
        // assemble puts the recipe's traits on the dish, and a round trip through the stream codec
        // must keep them equal.
        ItemStack dish = client.assemble(null, RegistryAccess.BUILT_IN);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(RegistryAccess.BUILT_IN);
        ItemStack.STREAM_CODEC.encode(buf, dish);
        assertEquals(client.traits(), ItemStack.STREAM_CODEC.decode(buf).get(ModDataComponents.FOOD_TRAITS.get()));
        assertTrue(new CookingRecipeSerializer().codec().codec().parse(JsonOps.INSTANCE,
                json(KEBAB_JSON.replace("\"count\": 2", "\"count\": 65"))).isError(), "count is 1 to 64");
    }

    @Test
    void theMostSpecificRecipeWinsAndCountsAreDrawnAcrossSlotsLeavingTheRest() {
        // The original recipes are copied here and put back in the finally block, so other tests
        // see the normal set.
        List<RecipeHolder<?>> original = new ArrayList<>(game.recipes.getRecipes());
        RecipeManager broad = new RecipeManager();
        broad.load(Map.of(ResourceLocation.parse("t:broad"), json(BROAD_JSON)));
        try {
            List<RecipeHolder<?>> all = new ArrayList<>(broad.getRecipes());
            all.addAll(original);
            game.recipes.replaceRecipes(all);
            CookingMenu menu = openStation(ModItems.GRILL.get());
            fuel(menu, Items.LAVA_BUCKET, 1);
            // Beef split across slots 0 and 2 still meets kebab's count of 2. Kebab's three
            // entries beat the broad recipe's two, so kebab's 12 s gives 240 ticks.
            putIn(menu, Items.BEEF, ModItems.COOKING_OIL, Items.BEEF, Items.CARROT);
            button(menu, 6);
            assertEquals(240, clientMenu().total(0), "kebab, with three ingredients, beats the two of the broad recipe");
            putIn(menu, Items.BEEF, ModItems.COOKING_OIL, Items.BEEF, Items.APPLE);
            button(menu, 6);
            // With an apple instead of a carrot, the broad recipe takes 5 s, or 100 ticks. It uses
            // up both beef and the oil and leaves the apple in slot 3.
            assertEquals(100, clientMenu().total(1), "only the broad recipe matches");
            assertEquals(List.of("0 minecraft:air", "0 minecraft:air", "0 minecraft:air", "1 minecraft:apple"),
                    menu.slots.subList(0, 4).stream().map(s -> s.getItem().toString()).toList());
            // 500 ticks cover the 240 + 100 ticks of both queued entries.
            game.tick(500);
            assertTrue(clientMenu().displayItem(1).is(ModItems.JAM.get()));
        } finally {
            game.recipes.replaceRecipes(original);
        }
    }

    @Test
    void theRecipeBookSortsRecipesIntoTheFiveTabsAndPlacesOneFromTheInventory() {
        var book = game.client.recipeBook;
        assertEquals(List.of(ModRecipeBookCategories.search(), ModRecipeBookCategories.meals(), ModRecipeBookCategories.snacks(),
                ModRecipeBookCategories.drinks(), ModRecipeBookCategories.misc()), book.getCategories(ModRecipeBookTypes.cooking()));
        // Awarding every recipe id fills the search tab with all 49 recipes, while the misc tab
        // stays empty.
        player.awardRecipesByKey(game.recipes.getRecipes().stream().map(RecipeHolder::id).toList());
        assertEquals(49, book.getRecipes(ModRecipeBookCategories.search()).size());
        assertTrue(book.getRecipes(ModRecipeBookCategories.meals()).contains(recipe("kebab")));
        assertTrue(book.getRecipes(ModRecipeBookCategories.drinks()).contains(recipe("hot_water")));
        assertEquals(0, book.getRecipes(ModRecipeBookCategories.misc()).size());
        CookingMenu menu = openStation(ModItems.GRILL.get());
        player.getInventory().setItem(3, new ItemStack(Items.BEEF, 5));
        player.getInventory().setItem(4, new ItemStack(ModItems.COOKING_OIL.get(), 2));
        player.getInventory().setItem(5, new ItemStack(Items.CARROT));
        // Placing kebab takes one item per slot from the inventory: two beef from 5, one oil from
        // 2 and the single carrot, which leaves 3, 1 and 0.
        game.client.gameMode.handlePlaceRecipe(menu.containerId, recipe("kebab"), false);
        assertEquals(List.of("1 minecraft:beef", "1 minecraft:beef", "1 lifecooker:cooking_oil", "1 minecraft:carrot"),
                clientMenu().slots.subList(0, 4).stream().map(s -> s.getItem().toString()).toList());
        assertEquals(List.of(3, 1, 0), List.of(player.getInventory().getItem(3).getCount(), player.getInventory().getItem(4).getCount(),
                player.getInventory().getItem(5).getCount()));
    }
}
