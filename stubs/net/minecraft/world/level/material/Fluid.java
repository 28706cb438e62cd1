// Stand-in for net.minecraft.world.level.material.Fluid (not the real class): a registered fluid with its NeoForge fluid type.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    private final FluidType fluidType;

    public Fluid(FluidType fluidType) {
        this.fluidType = fluidType;
    }

    public FluidType getFluidType() { return fluidType; }

    public boolean isSame(Fluid other) { return this == other; }

    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag); }

    @Override
    public String toString() { return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}"; }
}
