package com.lorletia.lifecooker.cook;

import com.lorletia.lifecooker.data.MachineCookingData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Dueño de la proficiency compartida de una máquina: delega la progresión a
 * {@link MachineCookingData}. La proficiency de máquina NO desbloquea recetas;
 * por eso {@code isUnlocked} es siempre false y {@code unlock} es no-op.
 */
public record MachineProficiencyOwner(ServerLevel level, String ownerId) implements ProficiencyOwner {

    @Override
    public int proficiencyLevel(ResourceLocation recipeId) {
        // The ownerId is passed on, but MachineCookingData keys only by recipe, so every machine
        // shares one count.
        return MachineCookingData.get(level).proficiencyLevel(ownerId, recipeId);
    }

    @Override
    public void addProficiency(ResourceLocation recipeId) {
        // Each call adds one tenth, so ten machine cookings count as one cooking.
        MachineCookingData.get(level).addProficiency(ownerId, recipeId);
    }

    @Override
    public boolean isUnlocked(ResourceLocation recipeId) {
        return false; // la proficiency de máquina no desbloquea recetas
    }

    @Override
    public void unlock(ResourceLocation recipeId) {
        // no-op: la máquina no tiene unlocks
    }
}
