// Stand-in for net.minecraft.core.RegistryAccess (not the real interface): the game's registries, reached through BuiltInRegistries.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILT_IN = new RegistryAccess() {
    };
}
