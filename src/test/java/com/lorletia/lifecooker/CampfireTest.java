/*
 * Tests a vanilla campfire acting as a cooking station. Using it with a non-roastable item opens
 * the cooking menu, while roastable food, fire starters, sneaking, the off hand and spectators
 * fall through to vanilla behaviour. The tests cover cooking only while lit, saved data kept per
 * dimension, spilling on break, which recipe tiers a campfire can cook, and redstone and
 * comparator access. Results are read from the client menu, which also checks that the queue
 * figures are synced.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.lifecooker.cook.CookingStationKind;
import com.lorletia.lifecooker.data.ModAttachments;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

import standin.Mixins;

class CampfireTest extends GameTestBase {
    /**
     * These four items, put into slots 0 to 3 in order, make the roast vegetables recipe.
     */
    private static final ItemLike[] ROAST_VEGETABLES = {Items.POTATO, Items.CARROT, Items.BEETROOT, ModItems.COOKING_OIL};

    /**
     * A fresh campfire defaults to lit. The cast assumes that using it with the held item opened
     * the cooking menu.
     */
    private CookingMenu openCampfire(ItemLike held) {
        level.setBlock(POS, Blocks.CAMPFIRE.defaultBlockState(), 3);
        hold(held, 1);
        assertEquals(InteractionResult.SUCCESS, game.use(player, POS, InteractionHand.MAIN_HAND));
        return (CookingMenu) player.containerMenu;
    }

    @Test
    void campfireOpensTheCookingMenuCooksWhileLitSpillsWhenBrokenAndIsSavedPerDimension() {
        CookingMenu menu = openCampfire(Items.APPLE);
        assertEquals(CookingStationKind.CAMPFIRE, clientMenu().getStationKind());
        assertFalse(clientMenu().hasFuelSlot());
        putIn(menu, ROAST_VEGETABLES);
        // Button 6 is the button that sends the filled slots into the queue in these tests.
        button(menu, 6);
        game.tick(100);
        assertEquals(1, clientMenu().queueSize(), "the client's queue figures line up with the server's");
        // The recipe takes 200 ticks, so after 100 of them 100 remain.
        assertEquals(200, clientMenu().total(0));
        assertEquals(100, clientMenu().remaining(0));
        // The campfire is unlit for 50 ticks and the remaining time stays at 100, so time only
        // advances while LIT is true.
        level.setBlock(POS, level.getBlockState(POS).setValue(CampfireBlock.LIT, false), 3);
        game.tick(50);
        assertEquals(100, clientMenu().remaining(0), "an unlit campfire does not cook");
        level.setBlock(POS, level.getBlockState(POS).setValue(CampfireBlock.LIT, true), 3);
        // The campfire is relit before the reload so the last 100 ticks can finish afterwards.
        game.saveAndReload();
        ServerLevel nether = game.server.getLevel(Level.NETHER);
        // Campfire data is kept in each level's own data storage. The nether has none, while the
        // overworld tag names the queued recipe.
        assertNull(nether.getDataStorage().savedTag("lifecooker_campfires"));
        assertTrue(level.getDataStorage().savedTag("lifecooker_campfires").toString().contains("lifecooker:roast_vegetables"));
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null);
        // insertItem hands the whole apple back (count 1), so automation cannot fill campfire
        // slots.
        assertEquals(1, handler.insertItem(0, new ItemStack(Items.APPLE), false).getCount(), "campfires take no inserts");
        game.tick(100);
        // After the last 100 ticks, slot 5 of the handler holds the finished dish.
        assertTrue(handler.getStackInSlot(5).is(ModItems.ROAST_VEGETABLES.get()));
        // The reload replaced the player object, so the field is refreshed before it is used
        // again.
        player = game.player;
        hold(Items.APPLE, 1);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        putIn((CookingMenu) player.containerMenu, Items.APPLE);
        // The block is broken while the dish is still held and an apple sits in a slot, which
        // gives two item entities one tick later.
        game.breakBlock(level, POS);
        game.tick(1);
        assertEquals(2, level.itemEntities().size(), "the dish and the apple spill at the next tick");
    }

    @Test
    void roastableItemsOffHandAndSpectatorsAreLeftToVanilla() {
        level.setBlock(POS, Blocks.CAMPFIRE.defaultBlockState(), 3);
        // Raw beef is roastable by vanilla, so the campfire takes one of the two and no menu
        // opens. 600 ticks is long enough for vanilla to drop cooked beef and leave its slots
        // empty.
        hold(Items.BEEF, 2);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        assertNull(player.containerMenu);
        assertEquals(1, player.getMainHandItem().getCount(), "the vanilla campfire took one beef");
        game.tick(600);
        assertTrue(level.itemEntities().stream().map(ItemEntity::getItem).anyMatch(s -> s.is(Items.COOKED_BEEF)));
        assertTrue(((CampfireBlockEntity) level.getBlockEntity(POS)).getItems().stream().allMatch(ItemStack::isEmpty));
        hold(Items.APPLE, 1);
        // Using the off hand with an apple, and any use by a spectator, also leave the menu
        // closed.
        game.use(player, POS, InteractionHand.OFF_HAND);
        player.setSpectator(true);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        assertNull(player.containerMenu);
    }

    @Test
    void fireStartersAndSneakingPlayersAreLeftToVanilla() {
        // The campfire starts unlit so that the flint and steel can be seen lighting it.
        level.setBlock(POS, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false), 3);
        hold(Items.FLINT_AND_STEEL, 1);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        assertNull(player.containerMenu);
        assertTrue(level.getBlockState(POS).getValue(CampfireBlock.LIT), "flint and steel lights the campfire");
        hold(Items.CAMPFIRE, 1);
        // Sneaking with a campfire in hand places a block on top instead of opening the menu.
        player.setShiftKeyDown(true);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        assertNull(player.containerMenu);
        assertTrue(level.getBlockState(POS.above()).is(Blocks.CAMPFIRE), "a sneaking player builds against the campfire");
    }

    @Test
    void campfireCooksSimpleDishesComplexOnesAtLevelThreeAndRefinedOnesNever() {
        CookingMenu menu = openCampfire(Items.APPLE);
        // Three entries are queued: kebab (complex) while still below level 3, a refined recipe,
        // and then kebab again after proficiency is raised.
        putIn(menu, Items.BEEF, Items.BEEF, ModItems.COOKING_OIL, Items.CARROT);
        button(menu, 6);
        putIn(menu, Items.WHEAT, Items.EGG, Items.SUGAR, Items.APPLE);
        button(menu, 6);
        // Sixty proficiency additions for kebab are what this test uses to reach level 3.
        for (int i = 0; i < 60; i++) player.getData(ModAttachments.PLAYER_COOKING.get()).addProficiency(ResourceLocation.parse("lifecooker:kebab"));
        putIn(menu, Items.BEEF, Items.BEEF, ModItems.COOKING_OIL, Items.CARROT);
        button(menu, 6);
        game.tick(1);
        assertEquals(160, clientMenu().total(0), "a complex dish below level 3 fails");
        assertEquals(160, clientMenu().total(1), "a refined dish fails");
        // Kebab is 12 s, or 240 ticks. At level 3 that becomes 12 × 0.55 = 6.6 s, floored to 6 s,
        // which is 120 ticks. Both failed entries take 160 ticks instead.
        assertEquals(120, clientMenu().total(2), "kebab at level 3: 12 s × 0.55, floored to 6 s");
        game.tick(600);
        // The failed entries turn into unspeakable food, while the level 3 kebab succeeds.
        assertTrue(clientMenu().displayItem(0).is(ModItems.UNSPEAKABLE_FOOD.get()));
        assertTrue(clientMenu().displayItem(2).is(ModItems.KEBAB.get()));
    }

    @Test
    void redstoneEnqueuesAndTheComparatorReadsThroughTheListedMixin() throws Exception {
        CookingMenu menu = openCampfire(Items.APPLE);
        putIn(menu, ROAST_VEGETABLES);
        game.tick(1);
        // The comparator reads 8 with all four ingredient slots filled.
        assertEquals(8, level.comparatorOutput(POS));
        try {
            // With the mixin list cleared, the campfire's analog signal falls to 0. The finally
            // block reloads the config so the following asserts and later tests see it again.
            Mixins.clear();
            assertEquals(0, level.getBlockState(POS).getAnalogOutputSignal(level, POS), "unlisted, the mixin does nothing");
        } finally {
            Mixins.load("lifecooker.mixins.json");
        }
        assertEquals(8, level.getBlockState(POS).getAnalogOutputSignal(level, POS));
        // Powering the block above queues the filled slots on the next tick, which empties them
        // and drops the comparator to 0.
        level.setPowered(POS.above(), true);
        game.tick(1);
        assertEquals(1, clientMenu().queueSize());
        assertEquals(0, level.comparatorOutput(POS));
    }
}
