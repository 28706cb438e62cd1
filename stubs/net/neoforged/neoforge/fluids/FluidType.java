// Stand-in for net.neoforged.neoforge.fluids.FluidType (not the real class): a fluid's name.
package net.neoforged.neoforge.fluids;

import net.minecraft.network.chat.Component;

public class FluidType {
    private final String descriptionId;

    public FluidType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() { return descriptionId; }

    public Component getDescription() { return Component.translatable(descriptionId); }
}
