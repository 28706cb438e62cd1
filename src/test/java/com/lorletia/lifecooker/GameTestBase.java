package com.lorletia.lifecooker;

import com.lorletia.lifecooker.menu.CookingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;

/** Each test gets a new world of the stand-in game, with the mod loaded and one player at the origin. */
abstract class GameTestBase {
    static final BlockPos POS = new BlockPos(1, 0, 0);
    Game game;
    ServerPlayer player;
    ServerLevel level;

    @BeforeEach
    void newWorld() throws Exception {
        game = Game.start();
        player = game.player;
        level = player.serverLevel();
    }

    void hold(ItemLike item, int count) {
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(item, count));
    }

    /** Places the station from the hand at POS and right-clicks it; returns the server menu. */
    CookingMenu openStation(ItemLike station) {
        hold(station, 1);
        game.place(player, POS);
        game.use(player, POS, InteractionHand.MAIN_HAND);
        return (CookingMenu) player.containerMenu;
    }

    CookingMenu clientMenu() {
        return (CookingMenu) game.client.player.containerMenu;
    }

    /** Puts each item into the menu slot of the same index by a pickup click, as a player drops a carried stack. */
    void putIn(CookingMenu menu, ItemLike... items) {
        for (int slot = 0; slot < items.length; slot++) {
            menu.setCarried(new ItemStack(items[slot]));
            game.client.gameMode.handleInventoryMouseClick(menu.containerId, slot, 0, ClickType.PICKUP, game.client.player);
        }
    }

    /** Drops a carried fuel stack into the grill's fuel slot. */
    void fuel(CookingMenu menu, ItemLike item, int count) {
        menu.setCarried(new ItemStack(item, count));
        game.client.gameMode.handleInventoryMouseClick(menu.containerId, CookingMenu.FUEL_SLOT, 0, ClickType.PICKUP, game.client.player);
    }

    void button(CookingMenu menu, int id) {
        game.client.gameMode.handleInventoryButtonClick(menu.containerId, id);
    }
}
