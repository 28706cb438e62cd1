// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (not the real class): a menu's panel, centred, with
// its slots' items, labels, the slot under the mouse and its tooltip; slot clicks go to the server menu through the game mode.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;
    protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY = imageHeight - 94;
    /** The slot under the mouse at the last render, or null. */
    protected Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    public T getMenu() { return menu; }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void tick() {
        super.tick();
        containerTick();
    }

    protected void containerTick() {
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    /** Background, panel, widgets, slot items with the hovered slot lit, labels, then the carried stack at the mouse. */
    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        renderBg(g, partialTick, mouseX, mouseY);
        for (AbstractWidget widget : renderables) widget.render(g, mouseX, mouseY, partialTick);
        hoveredSlot = findSlot(mouseX, mouseY);
        for (Slot slot : menu.slots) g.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        if (hoveredSlot != null) {
            int x = leftPos + hoveredSlot.x, y = topPos + hoveredSlot.y;
            g.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
        renderLabels(g, mouseX, mouseY);
        g.renderItem(menu.getCarried(), mouseX - 8, mouseY - 8);
    }

    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0x404040, false);
        g.drawString(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0x404040, false);
    }

    /** The hovered slot's item tooltip, when nothing is carried. */
    protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
        if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
            g.renderTooltip(font, getTooltipFromContainerItem(hoveredSlot.getItem()), Optional.empty(), mouseX, mouseY);
        }
    }

    protected List<Component> getTooltipFromContainerItem(ItemStack stack) {
        return stack.getTooltipLines(minecraft.player);
    }

    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (x >= -1 && y >= -1 && x < 17 && y < 17) return slot;
        }
        return null;
    }

    /** Widgets first; then the slot under the mouse is picked up or, with shift, moved; a click outside the panel is slot -999. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        int slotId = slot != null ? slot.index : hasClickedOutside(mouseX, mouseY, leftPos, topPos, button) ? -999 : -1;
        if (slotId == -1) return false;
        slotClicked(slot, slotId, button, slot != null && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        if (slot != null) slotId = slot.index;
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, mouseButton, type, minecraft.player);
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int button) {
        return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + imageWidth || mouseY >= guiTop + imageHeight;
    }

    /** Escape or the inventory key (E, 69) closes the menu. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 69) return super.keyPressed(keyCode, scanCode, modifiers);
        onClose();
        return true;
    }

    /** Closes the menu on the server too, as the close packet would. */
    @Override
    public void onClose() {
        ServerPlayer sp = minecraft.server().getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sp != null && sp.containerMenu != null && sp.containerMenu.containerId == menu.containerId) sp.closeContainer();
        minecraft.player.closeContainer();
        super.onClose();
    }
}
