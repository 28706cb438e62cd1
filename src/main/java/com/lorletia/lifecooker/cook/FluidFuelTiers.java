package com.lorletia.lifecooker.cook;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Clasifica los fluidos quemables en tiers I..VII mediante una tabla id→tier. Un fluido que la
 * tabla no conozca pero lleve el tag {@code c:ignites} o {@code c:fuel} cae al tier III, para que
 * un pack nuevo no rompa el gasto; sin tabla ni tag, el fluido no es combustible (tier 0).
 */
public final class FluidFuelTiers {

    /**
     * Tiers run 1..7; every range check below uses this bound, and HEAT and NUMERAL need MAX_TIER
     * + 1 entries.
     */
    public static final int MAX_TIER = 7;

    // Coste base de cocción (mB/receta a heat 100), indexado por CookingTier.ordinal().
    private static final int[] BASE_COST = {
            200,
            300,
            400
    };

    // Heat de cada tier. tier 0 = no-combustible.
    private static final int[] HEAT = {0, 100, 125, 200, 250, 400, 500, 1000};

    private static final String[] NUMERAL = {"", "I", "II", "III", "IV", "V", "VI", "VII"};

    // Tier para un fluido con tag c:ignites/c:fuel sin entrada en la tabla.
    private static final int FALLBACK_TIER = 3;

    // Tags comunes de fluido que marcan un combustible desconocido.
    private static final TagKey<Fluid> C_IGNITES = commonTag("ignites");
    private static final TagKey<Fluid> C_FUEL = commonTag("fuel");

    /**
     * Built once at class load; an id that ResourceLocation.parse rejects fails the whole class
     * initialisation.
     */
    private static final Map<ResourceLocation, Integer> TIER_BY_FLUID = buildTiers();

    private FluidFuelTiers() {
    }

    /** tier del fluido de la pila; 0 = NO combustible. Una pila vacía da 0. */
    public static int tierOf(FluidStack stack) {
        return stack.isEmpty() ? 0 : tierOf(stack.getFluid());
    }

    /** tier del fluido; 0 = NO combustible. Id desconocido pero con tag
     *  {@code c:ignites}/{@code c:fuel} → tier III; sin tabla ni tag → 0. */
    public static int tierOf(Fluid fluid) {
        Integer tier = TIER_BY_FLUID.get(BuiltInRegistries.FLUID.getKey(fluid));
        if (tier != null) return tier;
        // A table entry always wins over the tags; the tags only matter for ids the table lacks.
        return fluid.is(C_IGNITES) || fluid.is(C_FUEL) ? FALLBACK_TIER : 0;
    }

    /** heat del tier; 0 si tier <1 o >7 (no-combustible). */
    public static int heat(int tier) {
        // An out-of-range tier returns 0 here instead of indexing past the array.
        return tier < 1 || tier > MAX_TIER ? 0 : HEAT[tier];
    }

    /** numeral romano I..VII del tier; {@code ?} si tier <1 o >7. */
    public static String numeral(int tier) {
        return tier < 1 || tier > MAX_TIER ? "?" : NUMERAL[tier];
    }

    /** mB que cuesta 1 cocción en un fluido de {@code tier} para una máquina de {@code cookingTier}:
     *  coste base de la máquina escalado por 100/heat, mínimo 1. tier no-combustible → 0. */
    public static int costFor(int tier, CookingTier cookingTier) {
        if (tier < 1 || tier > MAX_TIER) return 0;
        // Base cost scaled by 100/heat and rounded. For example, base 200 at tier IV (heat 250)
        // costs 80 mB, and base 300 at tier VII (heat 1000) costs 30 mB. The floor of 1 keeps the
        // cost from reaching 0 mB.
        return Math.max(1, Math.round(BASE_COST[cookingTier.ordinal()] * 100f / HEAT[tier]));
    }

    /** nº de cocciones que rinden {@code capacity} mB de un fluido de {@code tier} en la máquina
     *  {@link CookingTier#SIMPLE}; no-combustible → 0. */
    public static int portions(int tier, int capacity) {
        int cost = costFor(tier, CookingTier.SIMPLE);
        // Integer division drops the remainder. For example, 1000 mB at a cost of 80 gives 12
        // cookings.
        return cost <= 0 ? 0 : capacity / cost;
    }

    private static TagKey<Fluid> commonTag(String path) {
        return TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", path));
    }

    /** Tabla curada id→tier de los fluidos quemables conocidos. */
    private static Map<ResourceLocation, Integer> buildTiers() {
        // If an id is listed twice, the later put overwrites the earlier tier.
        Map<ResourceLocation, Integer> map = new HashMap<>();
        // tier I — lava y alquitrán carbonizado.
        put(map, 1, "minecraft:lava",
                "divinerpg:smoldering_tar_still", "divinerpg:smoldering_tar_flowing");
        // tier II — creosota, aceites vegetales, crudo y lubricantes.
        put(map, 2, "immersiveengineering:creosote", "modern_industrialization:creosote",
                "createaddition:seed_oil", "createaddition:flowing_seed_oil",
                "immersiveengineering:plantoil", "modern_industrialization:plant_oil",
                "modern_industrialization:raw_biodiesel",
                "immersivepetroleum:crudeoil", "modern_industrialization:crude_oil",
                "immersivepetroleum:lubricant", "modern_industrialization:lubricant");
        // tier III — biocombustibles y etanol.
        put(map, 3, "immersiveengineering:biodiesel", "modern_industrialization:biodiesel",
                "oritech:still_biofuel", "industrialforegoing:biofuel",
                "immersiveengineering:ethanol", "modern_industrialization:ethanol",
                "createaddition:bioethanol", "createaddition:flowing_bioethanol",
                "mekanismgenerators:bioethanol", "mekanismgenerators:flowing_bioethanol");
        // tier IV — diesel, nafta y benzol.
        put(map, 4, "immersivepetroleum:diesel", "immersivepetroleum:diesel_sulfur",
                "modern_industrialization:diesel", "oritech:still_diesel",
                "immersivepetroleum:naphtha", "modern_industrialization:naphtha",
                "oritech:still_naphtha", "immersivepetroleum:benzol");
        // tier V — gasolina, queroseno, gas de petróleo y combustibles ligeros.
        put(map, 5, "immersivepetroleum:gasoline", "immersivepetroleum:kerosene",
                "immersivepetroleum:petroleum_gas",
                "immersiveengineering:high_power_biodiesel",
                "modern_industrialization:light_fuel");
        // tier VI — combustibles pesados/de motor.
        put(map, 6, "modern_industrialization:heavy_fuel",
                "modern_industrialization:boosted_diesel", "immersivepetroleum:napalm");
        // tier VII — combustibles de máximo heat.
        put(map, 7, "oritech:still_fuel",
                "ad_astra:fuel", "ad_astra:cryo_fuel");
        // The returned map is immutable, so TIER_BY_FLUID cannot be changed after load.
        return Map.copyOf(map);
    }

    private static void put(Map<ResourceLocation, Integer> map, int tier, String... ids) {
        for (String id : ids) map.put(ResourceLocation.parse(id), tier);
    }
}
