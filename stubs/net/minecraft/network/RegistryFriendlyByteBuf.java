// Stand-in for net.minecraft.network.RegistryFriendlyByteBuf (not the real class): a FriendlyByteBuf that carries the registries.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess access;

    public RegistryFriendlyByteBuf(RegistryAccess access) { this.access = access; }

    public RegistryAccess registryAccess() { return access; }
}
