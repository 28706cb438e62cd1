/*
 * Client-only mod event bus subscriber that connects the cooking content to the client: one
 * renderer class for three station block entity types, CookingScreen for the cooking menu, and the
 * cooking recipe book's tabs and category lookup. Each handler only registers on its own event,
 * and none of them shares state.
 */
package com.lorletia.lifecooker.client;

import com.lorletia.lifecooker.cook.CookingRecipe;
import com.lorletia.lifecooker.registry.ModBlockEntities;
import com.lorletia.lifecooker.registry.ModMenus;
import com.lorletia.lifecooker.registry.ModRecipeBookTypes;
import com.lorletia.lifecooker.registry.ModRecipes;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent;

/**
 * 客户端注册：方块实体渲染器、烹饪界面，以及在 {@link RegisterRecipeBookCategoriesEvent}
 * 里把烹饪配方书的类别注册进配方书。
 */
@EventBusSubscriber(modid = "lifecooker", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class LifeCookerClientSetup {
    private LifeCookerClientSetup() {
    }

    @SubscribeEvent
    public static void onRegisterBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The same renderer serves all three types because it branches on the station kind itself.
        event.registerBlockEntityRenderer(ModBlockEntities.GRILL.get(), CookingStationRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.STOVE.get(), CookingStationRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.INDUCTION_COOKER.get(), CookingStationRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Every cooking menu opened on the client gets a CookingScreen.
        event.register(ModMenus.COOKING.get(), (menu, playerInventory, title) ->
                new CookingScreen(menu, playerInventory, title));
    }

    @SubscribeEvent
    public static void onRegisterRecipeBookCategories(RegisterRecipeBookCategoriesEvent event) {
        // Tab order follows this list, and the search category must stay first because it is used
        // as the aggregate.
        var all = List.of(
                ModRecipeBookCategories.search(),
                ModRecipeBookCategories.meals(),
                ModRecipeBookCategories.snacks(),
                ModRecipeBookCategories.drinks(),
                ModRecipeBookCategories.misc());
        // 「全部」聚合其余各栏
        event.registerAggregateCategory(ModRecipeBookCategories.search(), all.subList(1, all.size()));
        // 烹饪配方书的 tab 行
        event.registerBookCategories(ModRecipeBookTypes.cooking(), all);
        // 配方按自带的 category 归栏，其余归入杂项
        event.registerRecipeCategoryFinder(ModRecipes.COOKING_TYPE.get(),
                holder -> holder.value() instanceof CookingRecipe recipe
                        ? ModRecipeBookCategories.byKey(recipe.category())
                        : ModRecipeBookCategories.misc());
    }
}
