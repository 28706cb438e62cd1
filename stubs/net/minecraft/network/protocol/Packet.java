// Stand-in for net.minecraft.network.protocol.Packet (not the real interface): a message for one side's listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
