// PLACEHOLDER Stand-in for net.minecraft.client.gui.GuiGraphics, to be replaced by the GUI task (keep these two signatures).
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void fill(int x1, int y1, int x2, int y2, int color) {
        throw new UnsupportedOperationException();
    }

    public void renderItem(ItemStack stack, int x, int y) {
        throw new UnsupportedOperationException();
    }
}
