// Stand-in for net.minecraft.core.HolderLookup (not the real interface): only its Provider, the registries handed to save, load and assemble.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
