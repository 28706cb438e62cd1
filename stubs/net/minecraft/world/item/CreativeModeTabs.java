// Stand-in for net.minecraft.world.item.CreativeModeTabs (not the real class): the three vanilla tab keys the mod fills.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Three tab keys plus a TABS map of ready tabs, which the game's class lacks.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>(Map.of(
            FUNCTIONAL_BLOCKS, new CreativeModeTab(), INGREDIENTS, new CreativeModeTab(), FOOD_AND_DRINKS, new CreativeModeTab()));

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    }
}
