// Stand-in for net.minecraft.client.gui.components.ImageButton (not the real class): a sprite button; a left click runs its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public class ImageButton extends AbstractWidget {
    public interface OnPress {
        void onPress(ImageButton button);
    }

    protected final WidgetSprites sprites;
    private final OnPress onPress;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height);
        this.sprites = sprites;
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The sprite is chosen by hover alone, while the real button also weighs whether it is
        // active and focused.
        g.blitSprite(sprites.get(isHovered), x, y, width, height);
    }
}
