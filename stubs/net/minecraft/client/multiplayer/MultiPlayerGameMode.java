// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode (not the real class): sends the client's menu actions to the server menu.
package net.minecraft.client.multiplayer;


import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, net.minecraft.world.entity.player.Player player) {
        onServer(containerId, (sp, menu) -> menu.clicked(slotId, button, type, sp));
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        onServer(containerId, (sp, menu) -> menu.clickMenuButton(sp, buttonId));
    }

    public void handlePlaceRecipe(int containerId, RecipeHolder<?> recipe, boolean placeAll) {
        onServer(containerId, (sp, menu) -> {
            if (menu instanceof RecipeBookMenu<?, ?> book) book.handlePlacement(placeAll, recipe, sp);
        });
    }

    /** The server player's open menu with that id gets the action, then sends its changes back. */
    private void onServer(int containerId, java.util.function.BiConsumer<ServerPlayer, AbstractContainerMenu> action) {
        // This runs the action directly on the integrated server's player, while the real class
        // runs clicks on the client menu and sends a packet instead.
        ServerPlayer sp = minecraft.server().getPlayerList().getPlayer(minecraft.player.getUUID());
        if (sp == null || sp.containerMenu == null || sp.containerMenu.containerId != containerId) return;
        action.accept(sp, sp.containerMenu);
        sp.containerMenu.broadcastChanges();
    }
}
