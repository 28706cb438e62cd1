// Stand-in for net.minecraft.client.gui.components.WidgetSprites (not the real class): a widget's sprite, and the one shown on hover.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation enabledFocused) {
    public ResourceLocation get(boolean focused) { return focused ? enabledFocused : enabled; }
}
