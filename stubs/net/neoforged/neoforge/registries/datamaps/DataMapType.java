// Stand-in for net.neoforged.neoforge.registries.datamaps.DataMapType (not the real class): per-entry data loaded from data/*/data_maps.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DataMapType<R, T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final Codec<T> codec;

    private DataMapType(ResourceLocation id, ResourceKey<? extends Registry<R>> registryKey, Codec<T> codec) {
        this.id = id;
        this.registryKey = registryKey;
        this.codec = codec;
    }

    public static <T, R> Builder<T, R> builder(ResourceLocation id, ResourceKey<? extends Registry<R>> registry, Codec<T> codec) {
        return new Builder<>(id, registry, codec);
    }

    public ResourceLocation id() { return id; }

    public ResourceKey<? extends Registry<R>> registryKey() { return registryKey; }

    public Codec<T> codec() { return codec; }

    /**
     * Unlike NeoForge's builder, this one has no syncing, merger or remover settings; build keeps
     * only the id, registry key and codec.
     */
    public static final class Builder<T, R> {
        private final ResourceLocation id;
        private final ResourceKey<? extends Registry<R>> registry;
        private final Codec<T> codec;

        private Builder(ResourceLocation id, ResourceKey<? extends Registry<R>> registry, Codec<T> codec) {
            this.id = id;
            this.registry = registry;
            this.codec = codec;
        }

        public DataMapType<R, T> build() { return new DataMapType<>(id, registry, codec); }
    }
}
