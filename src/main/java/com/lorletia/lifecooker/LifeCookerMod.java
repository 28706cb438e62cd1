/*
 * Mod entry point. The constructor receives the mod event bus and attaches each deferred registry
 * to it. It then adds mod-bus listeners for creative tab contents, data map type registration and
 * campfire capabilities. Game-bus listeners cover level ticks, right-clicking blocks, item
 * tooltips, finishing item use and player login. The class holds no state of its own; the work is
 * done in the referenced registry and handler classes.
 */
package com.lorletia.lifecooker;

import com.lorletia.lifecooker.campfire.CampfireCooking;
import com.lorletia.lifecooker.data.MachineCookingData;
import com.lorletia.lifecooker.data.ModAttachments;
import com.lorletia.lifecooker.registry.ModBlockEntities;
import com.lorletia.lifecooker.registry.ModBlocks;
import com.lorletia.lifecooker.registry.ModCreativeTabs;
import com.lorletia.lifecooker.registry.ModDataComponents;
import com.lorletia.lifecooker.registry.ModDataMaps;
import com.lorletia.lifecooker.registry.ModItems;
import com.lorletia.lifecooker.registry.ModMenus;
import com.lorletia.lifecooker.registry.ModRecipes;
import com.lorletia.lifecooker.registry.ModTags;
import com.lorletia.lifecooker.trait.TraitEffects;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * 主入口。
 *
 * 方块、物品、菜谱等注册在各自的 registry 类中；
 * 这里只负责把注册表挂到 mod 事件总线上，并挂载游戏事件监听。
 */
@Mod(LifeCookerMod.MODID)
public class LifeCookerMod {
    public static final String MODID = "lifecooker";

    public LifeCookerMod(IEventBus modBus) {
        // 注册表：由 DeferredRegister 维护，挂到 mod 事件总线。
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModRecipes.RECIPE_TYPES.register(modBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modBus);
        ModDataComponents.DATA_COMPONENTS.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);

        // These three handle setup events (creative tab building, data map type registration,
        // capability registration), so they go on the mod bus rather than on NeoForge.EVENT_BUS
        // like the gameplay listeners below.
        modBus.addListener(ModCreativeTabs::onBuildContents);
        modBus.addListener(ModDataMaps::onRegisterDataMapTypes);
        modBus.addListener(CampfireCooking::registerCapabilities);

        NeoForge.EVENT_BUS.addListener(CampfireCooking::onLevelTick);
        NeoForge.EVENT_BUS.addListener(CampfireCooking::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(ModTags::onItemTooltip);
        NeoForge.EVENT_BUS.addListener(TraitEffects::onItemUseFinish);
        // 玩家登录时把自动机的出货投递给他。
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // Only server-side players are handled, because the handler needs the player's server
            // level to fetch MachineCookingData before calling deliver.
            if (event.getEntity() instanceof ServerPlayer player) {
                MachineCookingData.get(player.serverLevel()).deliver(player);
            }
        });
    }

}
