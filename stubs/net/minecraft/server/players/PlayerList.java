// Stand-in for net.minecraft.server.players.PlayerList (not the real class): the online players, login, logout, respawn and player saves.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, CompoundTag> saved = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    /** Logs the player in with their saved data, then fires PlayerLoggedInEvent. */
    public ServerPlayer login(UUID id) {
        ServerPlayer player = loaded(id);
        players.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        player.closeContainer();
        saved.put(player.getUUID(), player.save(server.registryAccess()));
        players.remove(player);
    }

    /** After death: a new player object that keeps the copy-on-death attachments. */
    public ServerPlayer respawn(ServerPlayer dead) {
        dead.closeContainer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), dead.getUUID());
        dead.copyAttachmentsOnDeath(player, server.registryAccess());
        players.set(players.indexOf(dead), player);
        return player;
    }

    /** Saves every online player and loads them back as new objects. */
    public void reload() {
        for (int i = 0; i < players.size(); i++) {
            ServerPlayer player = players.get(i);
            saved.put(player.getUUID(), player.save(server.registryAccess()));
            players.set(i, loaded(player.getUUID()));
        }
    }

    private ServerPlayer loaded(UUID id) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), id);
        CompoundTag tag = saved.get(id);
        if (tag != null) player.load(tag, server.registryAccess());
        return player;
    }
}
