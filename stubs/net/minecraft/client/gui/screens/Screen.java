// PLACEHOLDER Stand-in for net.minecraft.client.gui.screens.Screen, to be replaced by the GUI task.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    public void init(Minecraft minecraft, int width, int height) {
    }

    public void tick() {
    }
}
