// PLACEHOLDER Stand-in for net.minecraft.client.gui.Font, to be replaced by the GUI task.
package net.minecraft.client.gui;

public class Font {
}
