// Stand-in for net.minecraft.client.gui.Font (not the real class): text measured with the small AWT font that GuiGraphics draws with.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

public class Font {
    static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    public final int lineHeight = 9;

    public int width(String text) { return (int) Math.ceil(AWT.getStringBounds(text, CONTEXT).getWidth()); }

    public int width(Component text) { return width(text.getString()); }
}
