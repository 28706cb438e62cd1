// Stand-in for net.minecraft.world.entity.player.StackedContents (not the real class): counts of the items on hand, to see if a recipe can be made.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StackedContents {
    private final List<ItemStack> contents = new ArrayList<>();

    public void accountSimpleStack(ItemStack stack) {
        if (!stack.isEmpty()) contents.add(stack.copy());
    }

    /** Whether each ingredient unit can take one item of its own. */
    public boolean canCraft(List<Ingredient> units) {
        List<ItemStack> pool = new ArrayList<>();
        contents.forEach(s -> pool.add(s.copy()));
        for (Ingredient unit : units) {
            ItemStack match = pool.stream().filter(s -> !s.isEmpty() && unit.test(s)).findFirst().orElse(null);
            if (match == null) return false;
            match.shrink(1);
        }
        return true;
    }
}
