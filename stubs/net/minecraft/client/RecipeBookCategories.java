// Stand-in for net.minecraft.client.RecipeBookCategories (not the real enum): a plain class, so enum extensions can add tabs.
package net.minecraft.client;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

public final class RecipeBookCategories {
    private final String name;
    private final Supplier<List<ItemStack>> icons;

    public RecipeBookCategories(String name, Supplier<List<ItemStack>> icons) {
        this.name = name;
        this.icons = icons;
    }

    public String name() { return name; }

    public List<ItemStack> getIconItems() { return icons.get(); }

    @Override
    public String toString() { return name; }
}
