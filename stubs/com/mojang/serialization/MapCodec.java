// Stand-in for com.mojang.serialization.MapCodec (not the real class): reads and writes A as keys of an enclosing map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * This stub reads and writes its keys through a plain insertion-ordered Map, whereas the real
 * class decodes from a MapLike and encodes into a RecordBuilder.
 */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds this codec's keys to {@code into}. */
    public abstract <T> DataResult<Void> encode(A value, DynamicOps<T> ops, Map<String, T> into);

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getMap(input).flatMap(m -> self.decode(ops, m)); }

            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                Map<String, T> map = new LinkedHashMap<>();
                return self.encode(value, ops, map).map(v -> ops.createMap(map));
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<B> decode(DynamicOps<T> ops, Map<String, T> input) { return self.decode(ops, input).map(to); }
            public <T> DataResult<Void> encode(B value, DynamicOps<T> ops, Map<String, T> into) { return self.encode(from.apply(value), ops, into); }
        };
    }
}
