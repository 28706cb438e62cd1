/*
 * Drives the cooking station's client screen. Each test opens a station and feeds it energy, fluid
 * or ingredients. It then clicks at points offset from the panel origin LEFT, TOP and checks pixel
 * colours, tooltip text, the recipe book or block-entity vertices. Queue state is read back
 * through clientMenu() after ticking the game. tooltip renders one frame to read what shows under
 * the mouse.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.lifecooker.client.CookingScreen;
import com.lorletia.lifecooker.client.ModRecipeBookCategories;
import com.lorletia.lifecooker.data.ModAttachments;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

import standin.ScreenCapture;

class ScreenTest extends GameTestBase {
    /** The panel is centred in the 427×240 GUI while the book is closed. */
    private static final int LEFT = (427 - 176) / 2, TOP = (240 - 170) / 2;
    /**
     * This is the same order in which the kebab recipe fills slots 0 to 3 in the recipe-book test
     * below.
     */
    private static final ItemLike[] KEBAB = {Items.BEEF, Items.BEEF, ModItems.COOKING_OIL, Items.CARROT};

    /**
     * Only the first tooltip drawn in the frame is read, and an empty list means nothing showed.
     */
    private static List<String> tooltip(int x, int y) {
        List<List<Component>> shown = ScreenCapture.render(x, y, 1).tooltips();
        return shown.isEmpty() ? List.of() : shown.get(0).stream().map(Component::getString).toList();
    }

    @Test
    void theScreenShowsTheQueueAndGaugeAndSendsQueueClicksToTheServer() throws Exception {
        CookingMenu menu = openStation(ModItems.INDUCTION_COOKER.get());
        CookingScreen screen = assertInstanceOf(CookingScreen.class, game.client.screen);
        // Each call banks at most 1000 FE, as StationTest shows, so eight calls store 8000 FE.
        for (int i = 0; i < 8; i++) level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, null).receiveEnergy(1000, false);
        putIn(menu, KEBAB);
        // With LEFT = 125 and TOP = 35 this clicks (239, 99), which lies inside the preview at
        // panel offset (110, 60).
        assertTrue(screen.mouseClicked(LEFT + 110 + 4, TOP + 60 + 4, 0), "the preview enqueues");
        game.tick(40);
        Path png = Files.createTempFile("cooking-screen", ".png");
        GuiGraphics shot = ScreenCapture.capture(0, 0, 1, png);
        assertTrue(Files.size(png) > 0);
        assertEquals(0xFFC6C6C6, shot.image().getRGB(LEFT + 30, TOP + 10), "the panel");
        assertEquals(0xFF70CC45, shot.image().getRGB(LEFT + 110 + 2, TOP + 24 + 13), "the queue position's progress bar");
        assertEquals(0xFFB71C1C, shot.image().getRGB(LEFT + 16 + 7, TOP + 40 + 34), "the energy bar");
        // The player has not unlocked kebab, so its name is masked; the next test unlocks it.
        assertEquals(List.of("未知料理", "剩余 10.0 秒 · 点击取消并退还原料"), tooltip(LEFT + 112, TOP + 26), "an unknown dish is masked");
        // The 8000 FE banked, minus the 200 FE a complex dish takes when it starts, gives 7800.
        assertEquals(List.of("7800 / 16000 FE"), tooltip(LEFT + 20, TOP + 50));
        screen.mouseClicked(LEFT + 112, TOP + 26, 1);
        assertEquals(1, clientMenu().queueSize(), "only a left click is sent");
        screen.mouseClicked(LEFT + 112, TOP + 26, 0);
        // The cancel is checked a tick later, once the client menu reflects it; beef back in slot
        // 0 means the reserved ingredients came back.
        game.tick(1);
        assertEquals(0, clientMenu().queueSize(), "the click cancelled the dish");
        assertTrue(clientMenu().getSlot(0).getItem().is(Items.BEEF));
    }

    @Test
    void gaugesFollowTheStationKindAndKnownDishesShowTheirName() {
        CookingMenu menu = openStation(ModItems.STOVE.get());
        level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null).fill(new FluidStack(Fluids.LAVA, 4000), IFluidHandler.FluidAction.EXECUTE);
        game.tick(1);
        // A full 8000 mB tank divided by the 200 mB a simple dish costs gives the 40 servings on
        // the last line.
        assertEquals(List.of("燃料：Lava（minecraft:lava）,I级燃料", "热值：100%（熔岩 = 100%）", "存量：4000 / 8000 mB",
                "单份消耗：简易 200 · 复杂 300 · 精致 400 mB", "满槽可做：40 份（简易）"), tooltip(LEFT + 20, TOP + 50));
        // This unlock is what replaces the masked name seen in the first test.
        player.getData(ModAttachments.PLAYER_COOKING.get()).unlock(ResourceLocation.parse("lifecooker:kebab"));
        putIn(menu, KEBAB);
        game.tick(1);
        assertEquals(List.of("Kebab", "档位：复杂", "点击加入队列"), tooltip(LEFT + 112, TOP + 62));
        player.closeContainer();
        openStation(ModItems.GRILL.get());
        game.tick(1);
        // The grill's gauge is hovered at y offset 45 rather than 50, and with no fuel it reports
        // 0.0 seconds left.
        assertEquals(List.of("剩余燃烧 0.0 秒"), tooltip(LEFT + 20, TOP + 45));
    }

    @Test
    void theRecipeBookOpensFromItsButtonShowsItsTabsAndPlacesAClickedRecipe() {
        CookingMenu menu = openStation(ModItems.GRILL.get());
        // The ingredients sit in the player's inventory slots 3 to 5, not in the station, so the
        // book has something to place.
        player.awardRecipesByKey(List.of(ResourceLocation.parse("lifecooker:kebab"), ResourceLocation.parse("lifecooker:hot_water")));
        player.getInventory().setItem(3, new ItemStack(Items.BEEF, 2));
        player.getInventory().setItem(4, new ItemStack(ModItems.COOKING_OIL.get()));
        player.getInventory().setItem(5, new ItemStack(Items.CARROT));
        CookingScreen screen = (CookingScreen) game.client.screen;
        screen.mouseClicked(LEFT + 10, TOP + 22, 0);
        var book = screen.recipeBookComponent;
        assertTrue(book.isVisible());
        assertEquals(List.of(ModRecipeBookCategories.search(), ModRecipeBookCategories.meals(), ModRecipeBookCategories.drinks()), book.tabs());
        int kebab = book.recipes().stream().map(r -> r.id().getPath()).toList().indexOf("kebab");
        // The button position comes from the book, so LEFT and TOP, which hold only while the book
        // is closed, are not needed here.
        var button = book.recipeArea(kebab);
        screen.mouseClicked(button.x + 5, button.y + 5, 0);
        // The stack of two beef is split one per slot across slots 0 and 1.
        assertEquals(List.of("1 minecraft:beef", "1 minecraft:beef", "1 lifecooker:cooking_oil", "1 minecraft:carrot"),
                menu.slots.subList(0, 4).stream().map(slot -> slot.getItem().toString()).toList());
    }

    @Test
    void cookingStationsDrawTheirGlowAndIdleOnesNothing() {
        CookingMenu menu = openStation(ModItems.INDUCTION_COOKER.get());
        game.tick(1);
        assertEquals(0, game.client.renderBlockEntities(0).vertices.size());
        level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, null).receiveEnergy(1000, false);
        putIn(menu, KEBAB);
        button(menu, 6);
        game.tick(1);
        // Four quads of four vertices each give 16.
        assertEquals(16, game.client.renderBlockEntities(0).vertices.size(), "four burner quads");
        assertTrue(game.client.renderBlockEntities(0).vertices.stream().allMatch(v -> v.red() == 255 && v.alpha() > 0));
    }
}
