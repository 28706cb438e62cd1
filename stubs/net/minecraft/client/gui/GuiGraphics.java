// Stand-in for net.minecraft.client.gui.GuiGraphics (not the real class): paints the GUI into an ARGB image with java.awt. Sprites and
// items are plain boxes coloured from their names; tooltips are painted and kept, so the host can read what was shown.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final Font FONT = new Font();
    private final BufferedImage image;
    private final Graphics2D g;
    private final int width, height;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private final List<List<Component>> tooltips = new ArrayList<>();

    /** A canvas the size of the client's GUI-scaled window (427×240). */
    public GuiGraphics() { this(427, 240, 1); }

    /** A width×height GUI canvas, painted at scale image pixels per GUI pixel. */
    public GuiGraphics(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setFont(Font.AWT);
    }

    public BufferedImage image() { return image; }

    /** The lines of each tooltip rendered so far, in order. */
    public List<List<Component>> tooltips() { return tooltips; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color, shadow);
    }

    /** A colour without alpha is opaque; the shadow is the colour at a quarter, one pixel down and right. Returns the end x. */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) text(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        text(text, x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    private void text(String text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 7);
    }

    /** The part (u, v, w, h) of a texW×texH sprite, drawn at x, y. */
    public void blitSprite(ResourceLocation sprite, int texW, int texH, int u, int v, int x, int y, int w, int h) {
        fill(x, y, x + w, y + h, colorOf(sprite.toString()));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int w, int h) { blitSprite(sprite, w, h, 0, 0, x, y, w, h); }

    public void blit(int x, int y, int blitOffset, int w, int h, TextureAtlasSprite sprite) {
        fill(x, y, x + w, y + h, colorOf(sprite.name().toString()));
    }

    /** Clips drawing to the box, within the enclosing scissor, until disableScissor. */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        Rectangle box = new Rectangle(x1, y1, x2 - x1, y2 - y1);
        scissors.push(scissors.isEmpty() ? box : box.intersection(scissors.peek()));
        g.setClip(scissors.peek());
    }

    public void disableScissor() {
        scissors.pop();
        g.setClip(scissors.peek());
    }

    /** A 16×16 box coloured from the item's id, with the count when above one. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        fill(x, y, x + 16, y + 16, colorOf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
        if (stack.getCount() > 1) {
            String count = String.valueOf(stack.getCount());
            drawString(FONT, count, x + 17 - FONT.width(count), y + 9, 0xFFFFFF, true);
        }
    }

    public void renderTooltip(Font font, Component line, int x, int y) { renderTooltip(font, List.of(line), Optional.empty(), x, y); }

    /** Paints the lines in a box beside the mouse, kept on screen, and records them. */
    public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        if (lines.isEmpty()) return;
        tooltips.add(List.copyOf(lines));
        int w = lines.stream().mapToInt(font::width).max().orElse(0), h = lines.size() * 10 - 2;
        int left = x + 12 + w + 4 > width ? Math.max(4, x - 16 - w) : x + 12;
        int top = Math.max(4, Math.min(y - 12, height - h - 4));
        fill(left - 4, top - 4, left + w + 4, top + h + 4, 0xF0100010);
        fill(left - 3, top - 3, left + w + 3, top + h + 3, 0xFF28007F);
        fill(left - 2, top - 2, left + w + 2, top + h + 2, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i), left, top + i * 10, 0xFFFFFF, true);
    }

    private static int colorOf(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        return 0xFF000000 | (h ^ h >>> 15) & 0xFFFFFF;
    }
}
