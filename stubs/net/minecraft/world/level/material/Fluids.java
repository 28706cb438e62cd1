// Stand-in for net.minecraft.world.level.material.Fluids (not the real class): no fluid, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluids {
    /**
     * No flowing water or lava here; the game registers those too.
     */
    public static final Fluid EMPTY = register("empty", "block.minecraft.air");
    public static final Fluid WATER = register("water", "block.minecraft.water");
    public static final Fluid LAVA = register("lava", "block.minecraft.lava");

    private static Fluid register(String name, String descriptionId) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid(new FluidType(descriptionId)));
    }
}
