// Stand-in for net.minecraft.server.MinecraftServer (not the real class): the overworld and the nether, the players, the recipes, the
// tick loop and a save-and-reload of everything to NBT.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import standin.ClientLink;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipeManager;
    /** The integrated client, or null. */
    public ClientLink client;

    public MinecraftServer(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Collection<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList getPlayerList() { return playerList; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public RegistryAccess registryAccess() { return RegistryAccess.BUILT_IN; }

    /** One game tick: every level, then each player's open menu is checked and synced. */
    public void tickServer() {
        for (ServerLevel level : levels.values()) level.tick();
        for (ServerPlayer player : playerList.getPlayers()) player.tickMenu();
    }

    /** Saves block entities, saved data and players to NBT, drops them and loads them back from the tags. */
    public void saveAndReload() {
        for (ServerLevel level : levels.values()) {
            List<CompoundTag> saved = new ArrayList<>();
            for (BlockEntity blockEntity : level.blockEntities()) {
                saved.add(blockEntity.saveWithFullMetadata(registryAccess()));
                level.removeBlockEntity(blockEntity.getBlockPos());
            }
            for (CompoundTag tag : saved) {
                BlockPos pos = new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
                BlockEntity loaded = BlockEntity.loadStatic(pos, level.getBlockState(pos), tag, registryAccess());
                if (loaded != null) level.setBlockEntity(loaded);
            }
            level.getDataStorage().reload();
        }
        playerList.reload();
    }
}
