// Stand-in for net.minecraft.network.codec.StreamDecoder (not the real interface): reads a value from a buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<B, V> {
    V decode(B buf);
}
