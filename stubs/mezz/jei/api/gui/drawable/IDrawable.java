// Stand-in for mezz.jei.api.gui.drawable.IDrawable (not the real interface): something of a fixed size drawn at a position.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(GuiGraphics guiGraphics, int x, int y);
}
