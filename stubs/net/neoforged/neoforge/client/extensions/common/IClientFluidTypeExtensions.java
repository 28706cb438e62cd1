// Stand-in for net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions (not the real interface): a fluid's textures.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public interface IClientFluidTypeExtensions {
    ResourceLocation getStillTexture();

    /** The still texture is <namespace>:block/<path>_still of the fluid's registry id. */
    static IClientFluidTypeExtensions of(Fluid fluid) {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid);
        return () -> ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + "_still");
    }
}
