/*
 * Holds one player's cooking progress as a set of unlocked recipe ids and a per-recipe count of
 * cooks, and turns that count into a time level through Proficiency.levelFor. serializeNBT writes
 * both as lists and deserializeNBT rebuilds them from the same keys.
 */
package com.lorletia.lifecooker.data;

import com.lorletia.lifecooker.cook.Proficiency;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Datos de cocina del JUGADOR: qué recetas conoce y su proficiency <b>de tiempo</b>.
 */
public class PlayerCookingData implements INBTSerializable<CompoundTag> {

    private static final String TAG_UNLOCKED = "UnlockedRecipes";
    private static final String TAG_PROFICIENCY = "Proficiency";
    private static final String TAG_ID = "Id";
    private static final String TAG_COUNT = "Count";

    /**
     * Unlike the machine data, counts here are whole cooks, one per call, with no scaling.
     */
    private final Set<ResourceLocation> unlockedRecipes = new HashSet<>();
    private final Map<ResourceLocation, Integer> proficiency = new HashMap<>();

    public boolean isUnlocked(ResourceLocation recipeId) {
        return unlockedRecipes.contains(recipeId);
    }

    /**
     * Desbloquea la receta. {@code true} solo la primera vez.
     */
    public boolean unlock(ResourceLocation recipeId) {
        // Set.add returns false for an id already present, which lets the caller react only to the
        // first unlock.
        return unlockedRecipes.add(recipeId);
    }

    /** Cocciones acumuladas de la receta (define el nivel de TIEMPO). */
    public int proficiencyCount(ResourceLocation recipeId) {
        return proficiency.getOrDefault(recipeId, 0);
    }

    /** Nivel de TIEMPO de la receta (acelera la cocción). */
    public int proficiencyLevel(ResourceLocation recipeId) {
        return Proficiency.levelFor(proficiencyCount(recipeId));
    }

    public void addProficiency(ResourceLocation recipeId) {
        // Each cook adds one: level 1 starts at 10, level 2 at 30, level 3 at 60.
        proficiency.merge(recipeId, 1, Integer::sum);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        ListTag unlocked = new ListTag();
        for (ResourceLocation id : unlockedRecipes) {
            unlocked.add(StringTag.valueOf(id.toString()));
        }
        tag.put(TAG_UNLOCKED, unlocked);

        // Each entry is a compound of Id and Count, the same keys read back in deserializeNBT.
        ListTag proficiency = new ListTag();
        for (Map.Entry<ResourceLocation, Integer> entry : this.proficiency.entrySet()) {
            CompoundTag element = new CompoundTag();
            element.putString(TAG_ID, entry.getKey().toString());
            element.putInt(TAG_COUNT, entry.getValue());
            proficiency.add(element);
        }
        tag.put(TAG_PROFICIENCY, proficiency);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Clearing first makes loading replace the current state instead of merging into it.
        unlockedRecipes.clear();
        proficiency.clear();

        // A missing list reads as empty, so an empty tag loads as no unlocks and no progress;
        // unparseable ids are skipped.
        ListTag unlocked = tag.getList(TAG_UNLOCKED, Tag.TAG_STRING);
        for (int i = 0; i < unlocked.size(); i++) {
            ResourceLocation id = ResourceLocation.tryParse(unlocked.getString(i));
            if (id != null) {
                unlockedRecipes.add(id);
            }
        }

        ListTag proficiency = tag.getList(TAG_PROFICIENCY, Tag.TAG_COMPOUND);
        for (int i = 0; i < proficiency.size(); i++) {
            CompoundTag element = proficiency.getCompound(i);
            ResourceLocation id = ResourceLocation.tryParse(element.getString(TAG_ID));
            if (id != null) {
                // put rather than merge: if an id appears twice, the later count wins; a missing
                // Count reads as 0.
                this.proficiency.put(id, element.getInt(TAG_COUNT));
            }
        }
    }
}
