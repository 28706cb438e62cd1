/*
 * Checks what loading the mod registers and shows: the entries in each registry under the
 * lifecooker namespace, the data map and capability hookups, the contents and order of the
 * creative tabs, and the gray tooltip line on stations. ids filters a registry down to the mod
 * namespace and returns plain paths, so they compare against simple names.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.lifecooker.items.StationItemHandler;
import com.lorletia.lifecooker.registry.ModBlockEntities;
import com.lorletia.lifecooker.registry.ModDataMaps;
import com.lorletia.lifecooker.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTestBase {
    /**
     * Keeps only lifecooker entries and maps them to their paths. The List.of comparisons below
     * depend on the order this stream yields.
     */
    private static List<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("lifecooker")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void loadingGivesEveryEntryItsValueAndRegistersTheRest() {
        assertEquals(List.of("grill", "stove", "induction_cooker"), ids(BuiltInRegistries.BLOCK));
        assertEquals(List.of("grill", "stove", "induction_cooker"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // That makes 60 items: the three station block items, cooking oil, and the 56 foods
        // counted in the food tab below.
        assertEquals(60, ids(BuiltInRegistries.ITEM).size());
        assertTrue(ids(BuiltInRegistries.ITEM).containsAll(List.of("grill", "cooking_oil", "unspeakable_food", "jam", "spicy_boiled_fish")));
        assertEquals(List.of("cooking"), ids(BuiltInRegistries.MENU));
        assertEquals(List.of("cooking"), ids(BuiltInRegistries.RECIPE_TYPE));
        assertEquals(List.of("cooking"), ids(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(List.of("food_traits"), ids(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(List.of("player_cooking"), ids(NeoForgeRegistries.ATTACHMENT_TYPES));
        // get() only returns a value once the deferred registers have run.
        assertNotNull(ModBlockEntities.GRILL.get());
        // the data map type is registered, so its data loaded
        assertFalse(ModDataMaps.traitsOf(new ItemStack(ModItems.CHILI.get())).isEmpty());
        // the capabilities are registered
        hold(ModItems.GRILL.get(), 1);
        // Placing the grill from the hand creates its block entity, so the block capability lookup
        // finds the station's item handler.
        game.place(player, POS);
        assertInstanceOf(StationItemHandler.class, level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null));
    }

    @Test
    void creativeTabsHoldTheModsItemsInTheCodesOrder() {
        // The functional blocks tab holds exactly the three stations, in the same order as in
        // ModBlocks.
        List<ItemStack> functional = CreativeModeTabs.TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS).getDisplayItems();
        assertEquals(List.of(ModItems.GRILL.get(), ModItems.STOVE.get(), ModItems.INDUCTION_COOKER.get()),
                functional.stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(ModItems.COOKING_OIL.get()),
                CreativeModeTabs.TABS.get(CreativeModeTabs.INGREDIENTS).getDisplayItems().stream().map(ItemStack::getItem).toList());
        List<ItemStack> food = CreativeModeTabs.TABS.get(CreativeModeTabs.FOOD_AND_DRINKS).getDisplayItems();
        // The 56 food items start with unspeakable food, jam and rice, with grilled meat at index
        // 8 and spicy boiled fish last at index 55.
        assertEquals(56, food.size());
        assertEquals(List.of(ModItems.UNSPEAKABLE_FOOD.get(), ModItems.JAM.get(), ModItems.RICE.get()),
                food.subList(0, 3).stream().map(ItemStack::getItem).toList());
        assertTrue(food.get(8).is(ModItems.GRILLED_MEAT.get()));
        assertTrue(food.get(55).is(ModItems.SPICY_BOILED_FISH.get()));
    }

    @Test
    void onlyTaggedStationsShowTheGrayTooltipLine() {
        List<Component> lines = new ItemStack(ModItems.STOVE.get()).getTooltipLines(player);
        // A stove shows its name plus a gray "Cooking station" line. Apple and jam below show only
        // their name line.
        assertEquals(List.of("Stove", "Cooking station"), lines.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.DARK_GRAY, ((MutableComponent) lines.get(1)).getColor());
        assertEquals(1, new ItemStack(Items.APPLE).getTooltipLines(player).size());
        assertEquals(1, new ItemStack(ModItems.JAM.get()).getTooltipLines(player).size());
    }
}
