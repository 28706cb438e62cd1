package com.lorletia.lifecooker.cook;

import net.minecraft.resources.ResourceLocation;

/**
 * Quién posee la progresión (proficiency) y los unlocks de cocinado de una cocción.
 *
 * <p>O es un <b>jugador</b> (su attachment, copiado al morir), o una <b>máquina</b>
 * (datos compartidos del mundo), o {@link #NONE} si no hay dueño real. Los unlocks solo
 * aplican a jugadores; la máquina y NONE devuelven false/no-op.
 */
public interface ProficiencyOwner {

    /** Dueño que no conserva nada. */
    ProficiencyOwner NONE = new ProficiencyOwner() {
        // Always reports level 0 and discards additions and unlocks, so nothing about the cooking
        // is kept.
        @Override
        public int proficiencyLevel(ResourceLocation recipeId) {
            return 0;
        }

        @Override
        public void addProficiency(ResourceLocation recipeId) {
        }

        @Override
        public boolean isUnlocked(ResourceLocation recipeId) {
            return false;
        }

        @Override
        public void unlock(ResourceLocation recipeId) {
        }
    };

    /**
     * The shown owners return a value in 0..Proficiency.MAX_LEVEL.
     */
    int proficiencyLevel(ResourceLocation recipeId);

    void addProficiency(ResourceLocation recipeId);

    boolean isUnlocked(ResourceLocation recipeId);

    /** Desbloquea la receta (si el dueño lo soporta). */
    void unlock(ResourceLocation recipeId);
}
