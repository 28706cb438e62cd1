// Stand-in for net.minecraft.world.item.Items (not the real class): only the vanilla items that the mod, its data or the stand-in name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Apart from flint and steel and campfire, each entry is a plain Item with no food properties, so
 * buckets, eggs and the foods lack the game's use and eating behaviour.
 */
public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item CHARCOAL = register("charcoal", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    public static final Item COMPASS = register("compass", new Item.Properties());
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item COOKIE = register("cookie", new Item.Properties());
    /**
     * The game's honey bottle also leaves a glass bottle and is food.
     */
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item.Properties().stacksTo(16));
    public static final Item BEEF = register("beef", new Item.Properties());
    public static final Item COOKED_BEEF = register("cooked_beef", new Item.Properties());
    public static final Item PORKCHOP = register("porkchop", new Item.Properties());
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", new Item.Properties());
    public static final Item CHICKEN = register("chicken", new Item.Properties());
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item.Properties());
    public static final Item MUTTON = register("mutton", new Item.Properties());
    public static final Item COOKED_MUTTON = register("cooked_mutton", new Item.Properties());
    public static final Item COD = register("cod", new Item.Properties());
    public static final Item COOKED_COD = register("cooked_cod", new Item.Properties());
    public static final Item SALMON = register("salmon", new Item.Properties());
    public static final Item COOKED_SALMON = register("cooked_salmon", new Item.Properties());
    public static final Item POTATO = register("potato", new Item.Properties());
    public static final Item CARROT = register("carrot", new Item.Properties());
    public static final Item BEETROOT = register("beetroot", new Item.Properties());
    public static final Item BREAD = register("bread", new Item.Properties());
    public static final Item WHEAT = register("wheat", new Item.Properties());
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item.Properties());
    public static final Item RED_MUSHROOM = register("red_mushroom", new Item.Properties());
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));
    public static final Item SUGAR = register("sugar", new Item.Properties());
    public static final Item APPLE = register("apple", new Item.Properties());
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item.Properties());
    public static final Item MELON_SLICE = register("melon_slice", new Item.Properties());
    public static final Item KELP = register("kelp", new Item.Properties());
    public static final Item PUMPKIN = register("pumpkin", new Item.Properties());
    /**
     * No durability is set, unlike the game's flint and steel.
     */
    public static final Item FLINT_AND_STEEL = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("flint_and_steel"),
            new FlintAndSteelItem(new Item.Properties().stacksTo(1)));
    public static final Item CAMPFIRE = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("campfire"),
            new BlockItem(net.minecraft.world.level.block.Blocks.CAMPFIRE, new Item.Properties()));

    private static Item register(String name, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
