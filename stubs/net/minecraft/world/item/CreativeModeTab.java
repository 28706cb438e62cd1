// Stand-in for net.minecraft.world.item.CreativeModeTab (not the real class): a creative tab's contents, as its build event left them.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems = new ArrayList<>();

    public List<ItemStack> getDisplayItems() { return displayItems; }
}
