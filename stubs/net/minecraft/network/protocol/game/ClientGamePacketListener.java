// Stand-in for net.minecraft.network.protocol.game.ClientGamePacketListener (not the real interface): the client's side of the game connection.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
