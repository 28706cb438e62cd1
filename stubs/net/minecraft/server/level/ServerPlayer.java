// Stand-in for net.minecraft.server.level.ServerPlayer (not the real class): a player on the server, with a recipe book, menus opened with
// extra data for the client, and a save to NBT.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final Set<ResourceLocation> knownRecipes = new LinkedHashSet<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public MinecraftServer getServer() { return server; }

    /** Puts the recipes that exist into the player's recipe book; returns how many were new. */
    public int awardRecipesByKey(List<ResourceLocation> ids) {
        List<ResourceLocation> added = ids.stream()
                .filter(id -> server.getRecipeManager().byKey(id).isPresent() && knownRecipes.add(id)).toList();
        if (!added.isEmpty() && server.client != null) server.client.recipesAdded(this, added);
        return added.size();
    }

    public Set<ResourceLocation> getKnownRecipes() { return knownRecipes; }

    /** Makes the server menu, and hands the extra data to the client, which builds its menu from it. */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(server.registryAccess());
        extraData.accept(buf);
        containerMenu = menu;
        if (server.client != null) server.client.openMenu(this, menu, provider.getDisplayName(), buf);
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            if (server.client != null) server.client.closeMenu(this);
        }
        super.closeContainer();
    }

    /** The open menu closes when no longer valid, else sends its changes. */
    public void tickMenu() {
        if (containerMenu == null) return;
        if (!containerMenu.stillValid(this)) closeContainer();
        else containerMenu.broadcastChanges();
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        ContainerHelper.saveAllItems(tag, getInventory().items, registries);
        ListTag recipes = new ListTag();
        knownRecipes.forEach(id -> recipes.add(StringTag.valueOf(id.toString())));
        tag.put("recipes", recipes);
        tag.put("neoforge:attachments", saveAttachments(registries));
        return tag;
    }

    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        ContainerHelper.loadAllItems(tag, getInventory().items, registries);
        ListTag recipes = tag.getList("recipes", Tag.TAG_STRING);
        for (int i = 0; i < recipes.size(); i++) knownRecipes.add(ResourceLocation.parse(recipes.getString(i)));
        loadAttachments(tag.getCompound("neoforge:attachments"), registries);
    }
}
