// Stand-in for net.minecraft.core.Holder (not the real interface): a registered value with its tags and NeoForge data map values.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    <A> A getData(DataMapType<T, A> type);

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();
        private final Map<DataMapType<T, ?>, Object> data = new HashMap<>();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        @Override
        public T value() { return value; }

        @Override
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }

        /**
         * Adds one tag and never clears any; Minecraft's Holder.Reference instead replaces its
         * whole tag set through bindTags.
         */
        public void bindTag(TagKey<T> tag) { tags.add(tag); }

        @SuppressWarnings("unchecked")
        @Override
        public <A> A getData(DataMapType<T, A> type) { return (A) data.get(type); }

        public <A> void bindData(DataMapType<T, A> type, A value) { data.put(type, value); }
    }
}
