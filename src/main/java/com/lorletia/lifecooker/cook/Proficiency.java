package com.lorletia.lifecooker.cook;

import net.minecraft.util.Mth;

/**
 * Valores canónicos de la proficiency de cocinado: el nivel reduce el tiempo de cocción.
 */
public final class Proficiency {

    public static final int MAX_LEVEL = 3;

    // Nivel de TIEMPO por umbral de cocciones: el nivel sube según las veces que se cocinó la receta.
    private static final int[] THRESHOLDS = {0, 10, 30, 60};                   // nivel 0..3
    private static final double[] TIME_FACTORS = {1.0, 0.85, 0.70, 0.55};      // -15% / nivel

    private Proficiency() {
    }

    /** Nivel de TIEMPO para un número de cocciones exitosas de la receta. */
    public static int levelFor(int craftedCount) {
        // Keeps the last threshold reached. For example, 29 gives level 1 and 60 gives level 3;
        // negative counts stay at 0.
        int level = 0;
        for (int i = 0; i < THRESHOLDS.length; i++) {
            if (craftedCount >= THRESHOLDS[i]) {
                level = i;
            }
        }
        return level;
    }

    /** Multiplicador del tiempo base de cocción. */
    public static double timeFactor(int level) {
        return TIME_FACTORS[Mth.clamp(level, 0, MAX_LEVEL)];
    }

    /**
     * Tiempo real (en ticks) de cocción según el nivel; al menos 1 segundo.
     */
    public static int cookingTicks(int baseCookingSeconds, int timeLevel) {
        // Floored to whole seconds, minimum 1. For example, base 10 at level 3 gives 5 s (100
        // ticks), and base 1 at level 3 rises from 0 to 1 s.
        int seconds = Math.max(1, (int) Math.floor(baseCookingSeconds * timeFactor(timeLevel)));
        return seconds * 20;
    }
}
