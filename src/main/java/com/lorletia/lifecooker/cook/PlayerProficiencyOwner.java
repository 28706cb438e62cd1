package com.lorletia.lifecooker.cook;

import com.lorletia.lifecooker.data.ModAttachments;
import com.lorletia.lifecooker.data.PlayerCookingData;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Dueño de la proficiency de un jugador: delega en su {@link PlayerCookingData}
 * (attachment) y, al primer unlock, otorga la receta al jugador para que entre al libro.
 */
public record PlayerProficiencyOwner(ServerPlayer player) implements ProficiencyOwner {

    private PlayerCookingData data() {
        // The data is read on every call instead of being cached in the record.
        return player.getData(ModAttachments.PLAYER_COOKING.get());
    }

    @Override
    public int proficiencyLevel(ResourceLocation recipeId) {
        return data().proficiencyLevel(recipeId);
    }

    @Override
    public void addProficiency(ResourceLocation recipeId) {
        data().addProficiency(recipeId);
    }

    @Override
    public boolean isUnlocked(ResourceLocation recipeId) {
        return data().isUnlocked(recipeId);
    }

    @Override
    public void unlock(ResourceLocation recipeId) {
        // unlock returns true only when the recipe was newly added, so the recipe book is granted
        // once.
        if (data().unlock(recipeId)) {
            // solo en el primer desbloqueo: la receta entra al libro del jugador
            player.awardRecipesByKey(List.of(recipeId));
        }
    }
}
