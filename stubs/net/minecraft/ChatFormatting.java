// Stand-in for net.minecraft.ChatFormatting (not the real enum): the text colours in use.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA), DARK_GRAY(0x555555), WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() { return color; }
}
