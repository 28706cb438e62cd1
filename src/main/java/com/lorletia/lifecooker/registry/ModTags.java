/*
 * Holds the cooking-stations tag keys and a tooltip listener that marks items carrying the item
 * tag. The keys only name the tags; their members come from data files.
 */
package com.lorletia.lifecooker.registry;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ModTags {
    private ModTags() {}

    /**
     * The block tag and item tag share one id but live in separate registries, so each needs its
     * own tag file.
     */
    public static final TagKey<Block> COOKING_STATIONS_BLOCK = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("lifecooker", "cooking_stations")
    );

    public static final TagKey<Item> COOKING_STATIONS_ITEM = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("lifecooker", "cooking_stations")
    );

    /**
     * 给 lifecooker:cooking_stations tag 的物品追加一行灰色补充说明。
     */
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Items outside the item tag return early and keep their tooltip unchanged.
        if (!event.getItemStack().is(COOKING_STATIONS_ITEM)) return;
        // The translated line is appended after the lines already present when this listener runs,
        // shown in dark gray.
        event.getToolTip().add(
                Component.translatable("tooltip.lifecooker.cooking_station")
                        .withStyle(ChatFormatting.DARK_GRAY)
        );
    }
}
