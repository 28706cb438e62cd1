/*
 * Keeps world-wide machine cooking state in one saved-data instance: a single per-recipe progress
 * counter shared by every machine, and per-player reward counts waiting to be handed out. Machine
 * cooks add to the counter and proficiencyLevel turns it into a level; awardPlayer queues a reward
 * and deliver replays queued rewards into the player's own data. Each change calls setDirty so
 * save and load write the maps out and rebuild them.
 */
package com.lorletia.lifecooker.data;

import com.lorletia.lifecooker.cook.PlayerProficiencyOwner;
import com.lorletia.lifecooker.cook.Proficiency;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Estado de cocinado de las máquinas: la proficiency COMPARTIDA por receta y las recompensas
 * PENDIENTES por jugador.
 *
 * <p>La proficiency se guarda en décimas: cada cocción de máquina suma una décima. El formato
 * previo guardaba conteos enteros por dueño y se migra al cargar (×10).
 */
public class MachineCookingData extends SavedData {

    public static final String DATA_NAME = "lifecooker_machine_cooking";

    /**
     * Progress in tenths per recipe, not keyed by owner; the owner string passed to the methods
     * below is not read, so all machines add to and read the same value.
     */
    private final Map<ResourceLocation, Integer> tenths = new HashMap<>();
    /** Recompensas pendientes de entregar por jugador; receta -> conteo. */
    private final Map<UUID, Map<ResourceLocation, Integer>> pending = new HashMap<>();

    /**
     * Always fetched from the overworld's storage whatever level is passed, so every dimension
     * shares one instance, loaded with load on first access or created empty.
     */
    public static MachineCookingData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage()
                .computeIfAbsent(new Factory<>(MachineCookingData::new, MachineCookingData::load), DATA_NAME);
    }

    public int proficiencyCount(String ignored, ResourceLocation recipe) {
        // Integer division turns tenths into whole counts: 25 tenths give 2, and since level 1
        // needs a count of 10, it takes 100 machine cooks of that recipe.
        return tenths.getOrDefault(recipe, 0) / 10;
    }

    public int proficiencyLevel(String ignored, ResourceLocation recipe) {
        return Proficiency.levelFor(proficiencyCount(ignored, recipe));
    }

    public void addProficiency(String ignored, ResourceLocation recipe) {
        // Adds one tenth; once the value reaches Integer.MAX_VALUE it stays there instead of
        // wrapping negative.
        tenths.merge(recipe, 1, (a, b) -> a == Integer.MAX_VALUE ? a : a + b);
        setDirty();
    }

    /** Registra una recompensa pendiente para el jugador. */
    public void awardPlayer(ServerLevel level, UUID id, ResourceLocation recipe) {
        pending.computeIfAbsent(id, key -> new HashMap<>()).merge(recipe, 1, Integer::sum);
        setDirty();
        // entrega inmediata si el jugador está conectado
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(id);
        if (player != null) {
            // If the player is offline, the reward stays in pending until a later deliver call for
            // them.
            deliver(player);
        }
    }

    /**
     * Entrega las recompensas pendientes al jugador: suma su proficiency y desbloquea las recetas.
     */
    public void deliver(ServerPlayer player) {
        // Removing the entry before applying it means the same rewards are handed out once; a
        // repeat call finds nothing.
        Map<ResourceLocation, Integer> rewards = pending.remove(player.getUUID());
        if (rewards == null) {
            return; // nada pendiente para este jugador
        }
        PlayerProficiencyOwner owner = new PlayerProficiencyOwner(player);
        rewards.forEach((recipe, count) -> {
            // A stored count of 3 becomes three player increments, then a single unlock, which
            // awards the recipe only if it was not already unlocked.
            for (int i = 0; i < count; i++) {
                owner.addProficiency(recipe);
            }
            owner.unlock(recipe);
        });
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("SaveTenths", saveCounts(tenths));
        ListTag players = new ListTag();
        pending.forEach((id, rewards) -> {
            CompoundTag e = new CompoundTag();
            e.putUUID("Player", id);
            e.put("Rewards", saveCounts(rewards));
            players.add(e);
        });
        tag.put("PendingPlayers", players);
        return tag;
    }

    private static ListTag saveCounts(Map<ResourceLocation, Integer> counts) {
        ListTag list = new ListTag();
        counts.forEach((recipe, n) -> {
            CompoundTag e = new CompoundTag();
            e.putString("Recipe", recipe.toString());
            e.putInt("Count", n);
            list.add(e);
        });
        return list;
    }

    private static void loadCounts(ListTag list, Map<ResourceLocation, Integer> into, int scale) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.getCompound(i);
            ResourceLocation recipe = ResourceLocation.tryParse(e.getString("Recipe"));
            if (recipe != null) {
                // Multiplying as a long and clamping to 0..Integer.MAX_VALUE keeps scaled counts
                // in range; ids that fail to parse are skipped and repeated ids are summed.
                long value = Math.max(0L, (long) e.getInt("Count") * scale);
                into.merge(recipe, (int) Math.min(Integer.MAX_VALUE, value),
                        (a, b) -> (int) Math.min(Integer.MAX_VALUE, (long) a + b));
            }
        }
    }

    private static MachineCookingData load(CompoundTag tag, HolderLookup.Provider registries) {
        MachineCookingData data = new MachineCookingData();
        loadCounts(tag.getList("SaveTenths", Tag.TAG_COMPOUND), data.tenths, 1);
        // Older saves kept whole counts per owner; each owner's list is scaled by 10 and merged
        // into the one shared map, so owner counts of 4 and 3 for a recipe load as 70 tenths.
        if (!tag.contains("SaveTenths")) { // formato previo: conteos enteros por dueño, escalados a décimas
            ListTag owners = tag.getList("Owners", Tag.TAG_COMPOUND);
            for (int i = 0; i < owners.size(); i++) {
                loadCounts(owners.getCompound(i).getList("Proficiency", Tag.TAG_COMPOUND), data.tenths, 10);
            }
        }
        ListTag players = tag.getList("PendingPlayers", Tag.TAG_COMPOUND);
        for (int i = 0; i < players.size(); i++) {
            CompoundTag e = players.getCompound(i);
            // Entries without a player UUID are dropped.
            if (e.hasUUID("Player")) {
                Map<ResourceLocation, Integer> rewards = new HashMap<>();
                loadCounts(e.getList("Rewards", Tag.TAG_COMPOUND), rewards, 1);
                data.pending.put(e.getUUID("Player"), rewards);
            }
        }
        return data;
    }
}
