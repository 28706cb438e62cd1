// Stand-in for net.minecraft.core.Registry (not the real interface): a plain id/value registry with holders, tags and data maps.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final ResourceLocation defaultKey;

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) {
        registry.register(id, value);
        return value;
    }

    /**
     * Only a duplicate id is refused here, at any time; Minecraft's registries also throw once
     * they are frozen.
     */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byLocation.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byLocation.put(id, holder);
        byValue.put(value, holder);
        byId.add(value);
        return holder;
    }

    /** The value under the id, or the registry's default (null when it has none). */
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byLocation.get(id);
        if (holder == null) holder = defaultKey == null ? null : byLocation.get(defaultKey);
        return holder == null ? null : holder.value();
    }

    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? defaultKey : holder.key().location();
    }

    public int getId(T value) { return byId.indexOf(value); }

    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : get(defaultKey); }

    /**
     * An unregistered value throws here, whereas Minecraft's MappedRegistry wraps it as a direct
     * holder.
     */
    public Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        if (holder == null) throw new IllegalStateException("Unregistered value " + value + " in " + key.location());
        return holder;
    }

    /**
     * Gives null for an unknown id, where Minecraft's getHolder returns an empty Optional.
     */
    public Holder.Reference<T> getHolder(ResourceLocation id) { return byLocation.get(id); }

    public Set<ResourceLocation> keySet() { return byLocation.keySet(); }

    public List<Holder.Reference<T>> holders() { return List.copyOf(byLocation.values()); }

    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(id -> byLocation.containsKey(id)
                ? DataResult.success(byLocation.get(id).value())
                : DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id), this::getKey);
    }
}
