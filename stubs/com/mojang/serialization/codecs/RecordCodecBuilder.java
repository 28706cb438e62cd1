// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (not the real class): one field of O (getter + MapCodec), grouped into record codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    private <T> DataResult<Void> encodeFrom(O owner, DynamicOps<T> ops, Map<String, T> into) {
        return codec.encode(getter.apply(owner), ops, into);
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface Function6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }

    public static final class Instance<O> {
        /**
         * Only one to six fields can be grouped here, whereas the library's Instance.group takes
         * up to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new P1<>(List.of(f1)); }
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) { return new P2<>(List.of(f1, f2)); }
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4) {
            return new P4<>(List.of(f1, f2, f3, f4));
        }
        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(List.of(f1, f2, f3, f4, f5));
        }
        public <F1, F2, F3, F4, F5, F6> P6<O, F1, F2, F3, F4, F5, F6> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new P6<>(List.of(f1, f2, f3, f4, f5, f6));
        }
    }

    /** The grouped fields; {@code build} makes the whole-record builder from a constructor over the decoded values. */
    public abstract static class Product<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Product(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }

        RecordCodecBuilder<O, O> build(Function<Object[], O> ctor) {
            return new RecordCodecBuilder<>(o -> o, new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(ops, input);
                        // Decoding stops at the first field that fails and returns only that
                        // field's message, unlike the library, which decodes every field and joins
                        // all their error messages into one result.
                        if (r.isError()) return DataResult.error(r.errorMessage()::orElseThrow);
                        values[i] = r.getOrThrow();
                    }
                    return DataResult.success(ctor.apply(values));
                }

                public <T> DataResult<Void> encode(O value, DynamicOps<T> ops, Map<String, T> into) {
                    for (RecordCodecBuilder<O, ?> f : fields) {
                        DataResult<Void> r = f.encodeFrom(value, ops, into);
                        if (r.isError()) return r;
                    }
                    return DataResult.success(null);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, F1> extends Product<O> {
        P1(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<F1, O> c) { return build(v -> c.apply((F1) v[0])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, F1, F2> extends Product<O> {
        P2(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<F1, F2, O> c) { return build(v -> c.apply((F1) v[0], (F2) v[1])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, F1, F2, F3> extends Product<O> {
        P3(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<F1, F2, F3, O> c) { return build(v -> c.apply((F1) v[0], (F2) v[1], (F3) v[2])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, F1, F2, F3, F4> extends Product<O> {
        P4(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<F1, F2, F3, F4, O> c) {
            return build(v -> c.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P5<O, F1, F2, F3, F4, F5> extends Product<O> {
        P5(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function5<F1, F2, F3, F4, F5, O> c) {
            return build(v -> c.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4]));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P6<O, F1, F2, F3, F4, F5, F6> extends Product<O> {
        P6(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function6<F1, F2, F3, F4, F5, F6, O> c) {
            return build(v -> c.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5]));
        }
    }
}
