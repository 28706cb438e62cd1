// Part of the stand-in game (host side, not a game class): renders the client's open screen at a mouse position into a new image.
package standin;

import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public final class ScreenCapture {
    private ScreenCapture() {
    }

    /** The screen rendered with the mouse at (mouseX, mouseY), scale image pixels per GUI pixel; its image and tooltips. */
    public static GuiGraphics render(int mouseX, int mouseY, int scale) {
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics g = new GuiGraphics(minecraft.width, minecraft.height, scale);
        if (minecraft.screen != null) minecraft.screen.render(g, mouseX, mouseY, 0f);
        return g;
    }

    /** Renders as above and saves the image as PNG. */
    public static GuiGraphics capture(int mouseX, int mouseY, int scale, Path png) throws IOException {
        GuiGraphics g = render(mouseX, mouseY, scale);
        ImageIO.write(g.image(), "png", png.toFile());
        return g;
    }
}
