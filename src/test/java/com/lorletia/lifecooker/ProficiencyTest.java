/*
 * Tests cooking proficiency and food traits. Player cookings raise a level that cuts cooking time,
 * unlocks recipes and survives respawn. Cookings run by a station with no player present count in
 * tenths in MachineCookingData, and a dish queued before logout is credited once at the next
 * login. Old machine saves migrate. Failed dishes blend ingredient traits that turn into effects
 * when eaten, and stations and player data survive a save and reload.
 */
package com.lorletia.lifecooker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorletia.lifecooker.blockentity.GrillBlockEntity;
import com.lorletia.lifecooker.blockentity.InductionCookerBlockEntity;
import com.lorletia.lifecooker.blockentity.StoveBlockEntity;
import com.lorletia.lifecooker.cook.FoodTrait;
import com.lorletia.lifecooker.data.MachineCookingData;
import com.lorletia.lifecooker.data.ModAttachments;
import com.lorletia.lifecooker.data.PlayerCookingData;
import com.lorletia.lifecooker.menu.CookingMenu;
import com.lorletia.lifecooker.registry.ModDataComponents;
import com.lorletia.lifecooker.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class ProficiencyTest extends GameTestBase {
    /**
     * This recipe is made from four water buckets and takes 100 ticks at level 0.
     */
    private static final ResourceLocation HOT_WATER = ResourceLocation.parse("lifecooker:hot_water");
    private static final ItemLike[] WATER = {Items.WATER_BUCKET, Items.WATER_BUCKET, Items.WATER_BUCKET, Items.WATER_BUCKET};

    private PlayerCookingData cooking(ServerPlayer who) {
        return who.getData(ModAttachments.PLAYER_COOKING.get());
    }

    /**
     * Places a grill and fuels it with one lava bucket. The reload test below shows this gives a
     * 20000 tick burn, which is enough for every test here.
     */
    private CookingMenu grillWithLava() {
        CookingMenu menu = openStation(ModItems.GRILL.get());
        fuel(menu, Items.LAVA_BUCKET, 1);
        return menu;
    }

    private MachineCookingData machine() {
        return MachineCookingData.get(level);
    }

    @Test
    void tenCookingsReachLevelOneCutTheTimeUnlockTheRecipeAndOutliveDeath() {
        CookingMenu menu = grillWithLava();
        // Each round queues hot water, lets its 100 ticks pass and takes the dish with button 0,
        // so ten rounds leave a count of 10.
        for (int i = 0; i < 10; i++) {
            putIn(menu, WATER);
            button(menu, 6);
            assertEquals(100, clientMenu().total(0));
            game.tick(100);
            button(menu, 0);
        }
        assertEquals(10, cooking(player).proficiencyCount(HOT_WATER));
        assertTrue(player.getKnownRecipes().contains(HOT_WATER));
        assertTrue(game.client.recipeBook.known().contains(HOT_WATER));
        putIn(menu, WATER);
        button(menu, 6);
        assertEquals(80, clientMenu().total(0), "level 1: 5 s × 0.85, floored to 4 s");
        // Respawning creates a new player object, and that new player still reports level 1.
        ServerPlayer respawned = game.respawn(player);
        assertNotSame(player, respawned);
        assertEquals(1, cooking(respawned).proficiencyLevel(HOT_WATER));
    }

    @Test
    void machineCookingsCountTenthsAndPlayersGetTheirDishCreditedAtLoginOnce() {
        CookingMenu menu = grillWithLava();
        putIn(menu, WATER);
        button(menu, 6);
        // The player logs out after queueing. The second batch, inserted through the item handler
        // and started by redstone, then runs with no player present.
        game.server.getPlayerList().logout(player);
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, null);
        for (int i = 0; i < 4; i++) handler.insertItem(i, new ItemStack(Items.WATER_BUCKET), false);
        level.setPowered(POS.above(), true);
        game.tick(201);
        // The machine side reports 0 whole cookings, while the saved tenths entry below holds 1.
        assertEquals(0, machine().proficiencyCount("", HOT_WATER), "one machine cooking is a tenth");
        // The data is marked dirty and saved so the tenths list can be read back from the saved
        // tag.
        machine().setDirty();
        level.getDataStorage().save();
        ListTag tenths = level.getDataStorage().savedTag(MachineCookingData.DATA_NAME).getList("SaveTenths", 10);
        assertEquals(1, tenths.getCompound(0).getInt("Count"));
        // Logging back in credits the dish queued before logout. A second login still reads 1.
        ServerPlayer back = game.server.getPlayerList().login(player.getUUID());
        assertEquals(1, cooking(back).proficiencyCount(HOT_WATER));
        assertTrue(back.getKnownRecipes().contains(HOT_WATER));
        game.server.getPlayerList().logout(back);
        assertEquals(1, cooking(game.server.getPlayerList().login(player.getUUID())).proficiencyCount(HOT_WATER), "delivered once");
    }

    @Test
    void oldMachineSavesMigrateTimesTen() {
        // Builds the old layout: an Owners list in which each owner has a Proficiency list of
        // Recipe and Count entries. It holds two owners with count 3 each.
        CompoundTag entry = new CompoundTag();
        entry.putString("Recipe", HOT_WATER.toString());
        entry.putInt("Count", 3);
        ListTag counts = new ListTag();
        counts.add(entry);
        CompoundTag owner = new CompoundTag();
        owner.put("Proficiency", counts);
        ListTag owners = new ListTag();
        owners.add(owner);
        owners.add(owner.copy());
        CompoundTag old = new CompoundTag();
        old.put("Owners", owners);
        level.getDataStorage().putSavedTag(MachineCookingData.DATA_NAME, old);
        // Migration merges both owners under one key and multiplies by ten. 3 + 3 gives 6 whole
        // cookings (60 tenths), which is still level 0.
        assertEquals(6, machine().proficiencyCount("", HOT_WATER));
        assertEquals(0, machine().proficiencyLevel("", HOT_WATER));
    }


    @Test
    void failedDishesBlendIngredientTraitsAndEatingGivesTheMappedEffects() {
        CookingMenu menu = grillWithLava();
        // Chili, chili, tomato and shrimp match no recipe. After 160 ticks the dish is unspeakable
        // food carrying the blended traits, ordered by type path.
        putIn(menu, ModItems.CHILI, ModItems.CHILI, ModItems.TOMATO, ModItems.SHRIMP);
        button(menu, 6);
        game.tick(160);
        button(menu, 0);
        ItemStack dish = player.getInventory().items.stream().filter(s -> s.is(ModItems.UNSPEAKABLE_FOOD.get())).findFirst().orElseThrow();
        assertEquals(List.of("attack 1", "heat_resistance 1", "regeneration 1", "speed 1"),
                dish.get(ModDataComponents.FOOD_TRAITS.get()).stream().map(t -> t.type().getPath() + " " + t.value()).toList());
        player.getActiveEffectsMap().clear();
        player.getInventory().setItem(player.getInventory().selected, dish);
        // Attack gives strength for 600 ticks at amplifier 0. Heat resistance maps to no effect,
        // so only three of the four traits produce effects.
        game.finishEating(player);
        MobEffectInstance strength = player.getEffect(MobEffects.DAMAGE_BOOST);
        assertEquals(List.of(600, 0), List.of(strength.getDuration(), strength.getAmplifier()));
        assertEquals(3, player.getActiveEffectsMap().size(), "heat resistance has no effect");
    }

    @Test
    void traitRulesBlendValuesAndSkipTraitsWithoutEffectOrDuration() {
        ItemStack dish = new ItemStack(ModItems.KEBAB.get());
        // The third FoodTrait value works as seconds here: speed 3 for 45 s becomes 900 ticks at
        // amplifier 2. Luck with duration 0, an unknown type and experience produce no effect.
        dish.set(ModDataComponents.FOOD_TRAITS.get(), List.of(new FoodTrait(ResourceLocation.parse("lifecooker:speed"), 3, 45),
                new FoodTrait(ResourceLocation.parse("lifecooker:luck"), 1, 0), new FoodTrait(ResourceLocation.parse("lifecooker:unknown"), 1, 9),
                new FoodTrait(ResourceLocation.parse("lifecooker:experience"), 2, 9)));
        player.getInventory().setItem(player.getInventory().selected, dish);
        game.finishEating(player);
        assertEquals(1, player.getActiveEffectsMap().size());
        assertEquals(List.of(900, 2), List.of(player.getEffect(MobEffects.MOVEMENT_SPEED).getDuration(), player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier()));
        // The two "a" entries merge into one with value 4 and duration 5, and the result lists "a"
        // before "b".
        assertEquals(List.of(new FoodTrait(ResourceLocation.parse("lifecooker:a"), 4, 5), new FoodTrait(ResourceLocation.parse("lifecooker:b"), 3, 0)),
                com.lorletia.lifecooker.trait.TraitBlender.blend(List.of(new FoodTrait(ResourceLocation.parse("lifecooker:b"), 5, 0),
                        new FoodTrait(ResourceLocation.parse("lifecooker:a"), 3, 9), new FoodTrait(ResourceLocation.parse("lifecooker:a"), 4, 5))));
    }

    @Test
    void stationsAndPlayerDataSurviveASaveAndReload() {
        CookingMenu menu = grillWithLava();
        putIn(menu, ModItems.CHILI, ModItems.CHILI, ModItems.TOMATO, ModItems.SHRIMP);
        button(menu, 6);
        game.tick(40);
        // A stove goes above and an induction cooker beside, both set directly as block states,
        // then filled with 2500 mB of lava and 700 energy.
        BlockPos stove = POS.above(), induction = POS.offset(0, 0, 1);
        level.setBlock(stove, ((net.minecraft.world.item.BlockItem) ModItems.STOVE.get()).getBlock().defaultBlockState(), 3);
        level.setBlock(induction, ((net.minecraft.world.item.BlockItem) ModItems.INDUCTION_COOKER.get()).getBlock().defaultBlockState(), 3);
        level.getCapability(Capabilities.FluidHandler.BLOCK, stove, null).fill(new FluidStack(Fluids.LAVA, 2500), IFluidHandler.FluidAction.EXECUTE);
        level.getCapability(Capabilities.EnergyStorage.BLOCK, induction, null).receiveEnergy(700, false);
        cooking(player).addProficiency(HOT_WATER);
        GrillBlockEntity before = (GrillBlockEntity) level.getBlockEntity(POS);
        game.saveAndReload();
        GrillBlockEntity grill = (GrillBlockEntity) level.getBlockEntity(POS);
        assertNotSame(before, grill);
        // 40 ticks into a 160 tick failure, 120 remain. The lava burn reads 20000 − 39, and the
        // emptied bucket stays in the fuel slot.
        assertEquals(List.of(120, 160, 20000 - 39), List.of(grill.getQueue().remaining(0), grill.getQueue().total(0), grill.getLitTime()));
        assertTrue(grill.getItem(CookingMenu.FUEL_SLOT).is(Items.BUCKET));
        assertEquals(2500, ((StoveBlockEntity) level.getBlockEntity(stove)).getFluidTank().getFluidAmount());
        assertEquals(700, ((InductionCookerBlockEntity) level.getBlockEntity(induction)).getEnergyStorage().getEnergyStored());
        assertEquals(1, cooking(game.player).proficiencyCount(HOT_WATER));
        // The reloaded grill finishes its remaining 120 ticks.
        game.tick(120);
        assertTrue(grill.getQueue().completed(0).is(ModItems.UNSPEAKABLE_FOOD.get()));
    }
}
