// Stand-in for net.minecraft.world.item.Item (not the real class): an item kind with stack size, food and crafting remainder.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.ItemAbility;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Item asItem() { return this; }

    public Holder.Reference<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

    public int getDefaultMaxStackSize() { return properties.maxStackSize; }

    public FoodProperties getFoodProperties() { return properties.food; }

    public Item getCraftingRemainingItem() { return properties.craftingRemainingItem; }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return false; }

    @Override
    public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }

    /**
     * Keeps only stack size, food and crafting remainder; the game's builder also sets durability,
     * rarity, fire resistance and other settings.
     */
    public static class Properties {
        int maxStackSize = 64;
        FoodProperties food;
        Item craftingRemainingItem;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }
    }
}
