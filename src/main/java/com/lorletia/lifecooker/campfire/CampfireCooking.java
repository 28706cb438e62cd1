/*
 * Hooks the mod's cooking stations into NeoForge events. registerCapabilities exposes item, fluid
 * and energy handlers for three block-entity stations, plus an item handler for the plain campfire
 * block looked up by position in the dimension's CampfireCookingData. onLevelTick drives that
 * data's tick on server levels. onRightClickBlock decides when a main-hand click on a campfire
 * opens the cooking menu instead of the vanilla interaction.
 */
package com.lorletia.lifecooker.campfire;

import com.lorletia.lifecooker.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * 烹饪台的平台侧接入, 走 NeoForge 事件总线:
 *
 * <ul>
 *   <li>{@link RegisterCapabilitiesEvent}: 烤架 / 炉灶 / 电磁炉 三种方块实体的物品槽 + 炉灶的液体槽 +
 *       电磁炉的能量槽, 以及**无方块实体**的篝火方块本体的物品槽 (容器挂在世界级 {@link CampfireCookingData}
 *       上, 按方块坐标提供 {@link CampfireCooker#getItemHandler()}).</li>
 *   <li>{@link LevelTickEvent.Post}: 推进该维所有已加载篝火 (取代 BE 的 ticker).</li>
 *   <li>{@link PlayerInteractEvent.RightClickBlock}: 手持原版篝火烤不了的物品右键篝火 → 打开烹饪菜单.</li>
 * </ul>
 */
public final class CampfireCooking {

    /**
     * Only static handlers; not meant to be instantiated.
     */
    private CampfireCooking() {
    }

    // ---- 能力注册 ----

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // 烤架: 物品槽
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.GRILL.get(),
                (be, side) -> be.getItemHandler()
        );

        // 炉灶: 物品槽 + 液体槽
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.STOVE.get(),
                (be, side) -> be.getItemHandler()
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.STOVE.get(),
                (be, side) -> be.getFluidTank()
        );

        // 电磁炉: 物品槽 + 能量槽
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.INDUCTION_COOKER.get(),
                (be, side) -> be.getItemHandler()
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.INDUCTION_COOKER.get(),
                (be, side) -> be.getEnergyStorage()
        );

        // 篝火方块本体 (无 BlockEntity): 容器挂在世界级数据上, 按方块坐标提供
        event.registerBlock(
                Capabilities.ItemHandler.BLOCK,
                (level, pos, state, be, side) -> {
                    // Calling getOrCreate here means any capability query, such as an adjacent
                    // hopper's, creates a cooker for that position; empty, idle ones are skipped
                    // when saving.
                    if (level instanceof ServerLevel serverLevel) {
                        return CampfireCookingData.get(serverLevel).getOrCreate(pos).getItemHandler();
                    }
                    // Client-side queries get no handler, because the cooker data lives only on
                    // the server.
                    return null;
                },
                Blocks.CAMPFIRE
        );
    }

    // ---- 篝火烹饪推进 ----

    /** 每个服务端维度 tick 后推进该维的篝火烹饪队列. */
    public static void onLevelTick(LevelTickEvent.Post event) {
        // Tick events fire on both sides; only server levels own CampfireCookingData.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        CampfireCookingData.get(serverLevel).tick(serverLevel);
    }

    // ---- 右键篝火开菜单 ----

    /**
     * 主手右键篝火 → 打开烹饪菜单。
     *
     * <p>手持原版篝火能烤的物品、能熄灭或点燃篝火的工具, 或潜行时不处理, 交给原版; 其余情况取消原版交互,
     * 并在服务端打开该坐标的 {@link CampfireCooker} 菜单。</p>
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event is handled, so one click cannot open the menu twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        // Returns before any item checks when the block is not a campfire.
        if (!level.getBlockState(pos).is(Blocks.CAMPFIRE)) return;
        // 旁观模式不处理。
        Player player = event.getEntity();
        // Checks run from broadest to narrowest; any early return leaves the event uncancelled so
        // vanilla handles it.
        if (player.isSpectator()) return;
        // 原版篝火能烤的物品走原版交互。
        if (level.getBlockEntity(pos) instanceof CampfireBlockEntity campfire
                && campfire.getCookableRecipe(event.getItemStack()).isPresent()) return;
        // 铲子熄火、打火石点火和潜行(如贴着篝火放方块)也走原版交互。
        if (player.isSecondaryUseActive() || event.getItemStack().canPerformAction(ItemAbilities.SHOVEL_DOUSE)
                || event.getItemStack().canPerformAction(ItemAbilities.FIRESTARTER_LIGHT)) return;

        // 取消原版交互, 改为打开烹饪菜单。
        event.setCanceled(true);
        // Cancelling happens on both sides so the client also skips vanilla behaviour, but only
        // the server opens the menu.
        event.setCancellationResult(InteractionResult.SUCCESS);
        // On the client this branch does nothing; the menu arrives through the server's openMenu.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            CampfireCookingData.get(serverLevel).openMenu(serverPlayer, pos);
        }
    }
}
