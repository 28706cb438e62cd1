/*
 * Exercises the three station kinds: the grill burns item fuel, the stove draws from a fluid tank
 * and the induction cooker from an energy buffer. Each test fills the inputs with putIn, enqueues
 * the batch with button 6 and ticks the game. It then reads queue size, remaining and total ticks
 * and the display item through clientMenu(). A dish pays its cost on the tick it starts, waits at
 * its full total while it cannot pay, and only the head of the queue progresses. The last test
 * drives a placed station through its item handler, redstone and comparator.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.cook.CookingTier;
import com.lorletia.lifecooker.cook.FluidFuelTiers;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModItems;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class StationTest extends GameTestBase {
    /**
     * Four water buckets cook to hot water, a simple-tier dish, since the stove test charges
     * costFor(1, CookingTier.SIMPLE) for it.
     */
    private static final Item[] HOT_WATER = {Items.WATER_BUCKET, Items.WATER_BUCKET, Items.WATER_BUCKET, Items.WATER_BUCKET};
    /**
     * The tank-fee message in the diesel test names this batch a complex dish.
     */
    private static final ItemLike[] KEBAB = {Items.BEEF, Items.BEEF, ModItems.COOKING_OIL, Items.CARROT};

    private boolean playerHas(Item item) {
        return player.getInventory().items.stream().anyMatch(s -> s.is(item));
    }

    @Test
    void grillBurnsFuelOnlyForQueuedDishesAndHandsOutTheFinishedDish() {
        CookingMenu menu = openStation(ModItems.GRILL.get());
        assertEquals(CookingStationKind.GRILL, clientMenu().getStationKind());
        assertTrue(clientMenu().hasFuelSlot());
        putIn(menu, HOT_WATER);
        player.getInventory().setItem(9, new ItemStack(Items.LAVA_BUCKET));
        // Shift-clicking menu slot 6 moves the lava bucket into FUEL_SLOT, which the next
        // assertion checks after five idle ticks.
        game.client.gameMode.handleInventoryMouseClick(menu.containerId, 6, 0, ClickType.QUICK_MOVE, game.client.player);
        game.tick(5);
        assertTrue(menu.getSlot(CookingMenu.FUEL_SLOT).getItem().is(Items.LAVA_BUCKET), "an idle grill burns nothing");
        // Button 6 enqueues the batch: the queue grows to one, and input slot 0 empties because
        // the ingredients are taken into the queue.
        button(menu, 6);
        assertEquals(1, clientMenu().queueSize());
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        game.tick(1);
        // Fuel is consumed only once a dish is queued, and the lava bucket leaves an empty bucket
        // behind.
        assertTrue(menu.getSlot(CookingMenu.FUEL_SLOT).getItem().is(Items.BUCKET), "the lava bucket leaves a bucket");
        game.tick(99);
        // It takes 1 + 99 = 100 ticks to finish a hot water dish on the grill.
        assertEquals(0, clientMenu().remaining(0));
        assertTrue(clientMenu().displayItem(0).is(ModItems.HOT_WATER.get()));
        // Button 0 addresses queue position 0; on a finished dish it hands the item to the player
        // and removes the entry.
        button(menu, 0);
        assertTrue(playerHas(ModItems.HOT_WATER.get()));
        assertEquals(0, clientMenu().queueSize());
    }

    @Test
    void unmatchedInputFailsAfterEightSecondsAndCancelReturnsTheIngredients() {
        CookingMenu menu = openStation(ModItems.GRILL.get());
        fuel(menu, Items.COAL, 2);
        putIn(menu, Items.APPLE, Items.APPLE, Items.APPLE, Items.APPLE);
        button(menu, 6);
        putIn(menu, KEBAB);
        button(menu, 6);
        // After 159 ticks one tick remains, so the failed dish runs 160 ticks, which is eight
        // seconds at 20 ticks a second; total(0) confirms this below.
        game.tick(159);
        assertEquals(1, clientMenu().remaining(0));
        assertEquals(clientMenu().total(1), clientMenu().remaining(1), "the second dish waits for the first");
        // Button 1 cancels the still-waiting kebab at queue position 1.
        button(menu, 1);
        // the reserved items go back into the input slots, merging like stacks
        assertEquals(List.of("2 minecraft:beef", "1 lifecooker:cooking_oil", "1 minecraft:carrot", "0 minecraft:air"),
                menu.slots.subList(0, 4).stream().map(s -> s.getItem().toString()).toList());
        game.tick(1);
        assertEquals(160, clientMenu().total(0));
        assertTrue(clientMenu().displayItem(0).is(ModItems.UNSPEAKABLE_FOOD.get()));
        assertEquals(1, clientMenu().queueSize());
    }

    @Test
    void stoveTakesOnlyFuelFluidsAndPaysEachDishFromItsTank() {
        CookingMenu menu = openStation(ModItems.STOVE.get());
        assertEquals(CookingStationKind.STOVE, clientMenu().getStationKind());
        assertFalse(clientMenu().hasFuelSlot());
        IFluidHandler tank = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null);
        assertEquals(0, tank.fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE));
        // Only 8000 of the 9000 mB fit, because 8000 mB is the tank's capacity.
        assertEquals(8000, tank.fill(new FluidStack(Fluids.LAVA, 9000), IFluidHandler.FluidAction.EXECUTE));
        putIn(menu, HOT_WATER);
        button(menu, 6);
        game.tick(1);
        // The simple-tier fee leaves the tank on the dish's first tick.
        assertEquals(8000 - FluidFuelTiers.costFor(1, CookingTier.SIMPLE), tank.getFluidInTank(0).getAmount());
        game.tick(99);
        assertEquals(0, clientMenu().remaining(0));
        assertEquals(Fluids.LAVA, clientMenu().fluid());
    }

    @Test
    void stoveWithADryTankOrAnotherModsFuelPaysByItsTier() {
        CookingMenu menu = openStation(ModItems.STOVE.get());
        putIn(menu, KEBAB);
        button(menu, 6);
        game.tick(20);
        assertEquals(clientMenu().total(0), clientMenu().remaining(0), "a dry tank stops cooking");
        ResourceLocation diesel = ResourceLocation.fromNamespaceAndPath("immersivepetroleum", "diesel");
        // BuiltInRegistries is static, so the diesel id may already be present from an earlier
        // registration in the same JVM; it is added only when absent.
        if (!BuiltInRegistries.FLUID.containsKey(diesel)) {
            Registry.register(BuiltInRegistries.FLUID, diesel, new Fluid(new FluidType("fluid_type.immersivepetroleum.diesel")));
        }
        IFluidHandler tank = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null);
        assertEquals(1000, tank.fill(new FluidStack(BuiltInRegistries.FLUID.get(diesel), 1000), IFluidHandler.FluidAction.EXECUTE));
        game.tick(1);
        assertEquals(1000 - 120, tank.getFluidInTank(0).getAmount(), "tier IV diesel: 300 mB × 100 / 250 for a complex dish");
        // The dish pays on the first tick after the fill and advances on that same tick, leaving
        // exactly one tick done.
        assertEquals(clientMenu().total(0) - 1, clientMenu().remaining(0));
    }

    @Test
    void inductionCookerTakesAThousandFeACallAndChargesByTier() {
        CookingMenu menu = openStation(ModItems.INDUCTION_COOKER.get());
        assertEquals(CookingStationKind.INDUCTION, clientMenu().getStationKind());
        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, null);
        // Each call accepts at most 1000 FE, whatever amount is offered.
        assertEquals(1000, energy.receiveEnergy(5000, false));
        for (int i = 0; i < 20; i++) energy.receiveEnergy(1000, false);
        // 1000 + 15 × 1000 fills the 16000 FE buffer, so the last five of the twenty calls add
        // nothing.
        assertEquals(16000, energy.getEnergyStored());
        assertEquals(0, energy.extractEnergy(100, false));
        // Wheat, egg, sugar and apple make the refined dish that costs 400 FE, and it is queued
        // ahead of the kebab.
        putIn(menu, Items.WHEAT, Items.EGG, Items.SUGAR, Items.APPLE);
        button(menu, 6);
        putIn(menu, KEBAB);
        button(menu, 6);
        game.tick(1);
        // Only the head of the queue pays on the first tick, so the kebab still waits.
        assertEquals(16000 - 400, energy.getEnergyStored(), "a refined dish costs 400 FE");
        game.tick(600);
        assertEquals(16000 - 400 - 200, energy.getEnergyStored(), "a complex dish costs 200 FE");
    }

    @Test
    void tooLittleEnergyKeepsTheDishWaitingUntilItIsPaid() {
        CookingMenu menu = openStation(ModItems.INDUCTION_COOKER.get());
        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, null);
        energy.receiveEnergy(150, false);
        putIn(menu, KEBAB);
        button(menu, 6);
        game.tick(20);
        assertEquals(150, energy.getEnergyStored());
        assertEquals(clientMenu().total(0), clientMenu().remaining(0));
        energy.receiveEnergy(100, false);
        game.tick(1);
        // 150 FE alone was short of the 200 FE a complex kebab costs. Adding 100 makes 250, paying
        // 200 leaves 50, and the dish advances one tick.
        assertEquals(50, energy.getEnergyStored());
        assertEquals(clientMenu().total(0) - 1, clientMenu().remaining(0));
    }

    @Test
    void automationFeedsRedstoneEnqueuesExtractsReadsTheComparatorAndBreakingSpills() {
        hold(ModItems.GRILL.get(), 1);
        game.place(player, POS);
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null);
        // Each ingredient slot takes one item, so two of the three sugar come back.
        assertEquals(2, handler.insertItem(0, new ItemStack(Items.SUGAR, 3), false).getCount(), "one item per ingredient slot");
        handler.insertItem(1, new ItemStack(Items.SUGAR), false);
        handler.insertItem(2, new ItemStack(Items.SWEET_BERRIES), false);
        // Three filled ingredient slots read 6 and four read 8, which is two per filled slot in
        // these cases.
        assertEquals(6, level.comparatorOutput(POS));
        handler.insertItem(3, new ItemStack(Items.APPLE), false);
        assertEquals(8, level.comparatorOutput(POS));
        assertTrue(handler.insertItem(5, new ItemStack(Items.COAL, 2), false).isEmpty());
        assertEquals(5, handler.insertItem(7, new ItemStack(Items.COAL, 5), false).getCount(), "queue slots take nothing");
        game.tick(3);
        assertEquals(8, level.comparatorOutput(POS), "no signal, no cooking");
        // Powering the block above the station enqueues the batch on the next tick, emptying the
        // ingredient slots so the comparator drops to 0.
        level.setPowered(POS.above(), true);
        game.tick(1);
        assertEquals(0, level.comparatorOutput(POS));
        game.tick(180);
        // Slot 6 holds the finished dish; sugar, sugar, sweet berries and apple made candied
        // fruit.
        assertTrue(handler.getStackInSlot(6).is(ModItems.CANDIED_FRUIT.get()));
        assertTrue(handler.extractItem(0, 1, false).isEmpty(), "ingredients cannot be pulled");
        assertTrue(handler.extractItem(6, 1, false).is(ModItems.CANDIED_FRUIT.get()));
        assertTrue(handler.getStackInSlot(6).isEmpty());
        for (int i = 0; i < 4; i++) handler.insertItem(i, new ItemStack(Items.APPLE), false);
        // The signal is still on, so this tick enqueues the four apples, which is why they drop
        // from the queue when the block breaks.
        game.tick(1);
        game.breakBlock(level, POS);
        List<Item> dropped = level.itemEntities().stream().map(ItemEntity::getItem).map(ItemStack::getItem).toList();
        assertEquals(4, dropped.stream().filter(i -> i == Items.APPLE).count(), "the queued batch spills");
        assertTrue(dropped.contains(Items.COAL));
    }
}
