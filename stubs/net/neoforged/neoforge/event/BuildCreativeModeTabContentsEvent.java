// Stand-in for net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent (not the real class): fills one creative tab.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab tab) {
        this.tabKey = tabKey;
        this.tab = tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /**
     * The item only goes into the tab's display list here; NeoForge's accept also adds it to the
     * search tab by default.
     */
    public void accept(ItemLike item) { tab.getDisplayItems().add(new ItemStack(item)); }
}
