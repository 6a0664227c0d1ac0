// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a map codec for a record from field codecs and getters.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    public static final class Mu<O> implements K1 {}

    private final MapCodec<F> decoder;
    private final MapCodec<O> encoder;

    private RecordCodecBuilder(MapCodec<F> decoder, MapCodec<O> encoder) { this.decoder = decoder; this.encoder = encoder; }
    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec, new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.error(() -> "encoder only"); }
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) { return codec.encode(getter.apply(input), ops, prefix); }
        });
    }
    public static <O, F> RecordCodecBuilder<O, F> point(F value) { return new RecordCodecBuilder<>(MapCodec.unit(value), (MapCodec<O>) MapCodec.unit((Object) null)); }

    public static <O> Instance<O> instance() { return new Instance<>(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> b = unbox(builder.apply(instance()));
        return new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) { return b.decoder.decode(ops, input); }
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) { return b.encoder.encode(input, ops, prefix); }
        };
    }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {}

        public <A> App<RecordCodecBuilder.Mu<O>, A> point(A a) { return RecordCodecBuilder.point(a); }
        public <A> App<RecordCodecBuilder.Mu<O>, A> stable(A a) { return point(a); }
        public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) { return new Products.P1<>(t1); }
        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }
        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) { return new Products.P3<>(t1, t2, t3); }
        public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) { return new Products.P4<>(t1, t2, t3, t4); }
        public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5) { return new Products.P5<>(t1, t2, t3, t4, t5); }
        /**
         * Overloads of group stop at six fields in this stub, while DataFixerUpper's Instance
         * offers them up to sixteen, so a record with more fields needs another way to be built
         * here.
         */
        public <T1, T2, T3, T4, T5, T6> Products.P6<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6) { return new Products.P6<>(t1, t2, t3, t4, t5, t6); }

        @Override
        public <R> App<RecordCodecBuilder.Mu<O>, R> combine(List<App<RecordCodecBuilder.Mu<O>, ?>> args, Function<Object[], R> fn) {
            List<RecordCodecBuilder<O, Object>> parts = args.stream().map(a -> (RecordCodecBuilder<O, Object>) (Object) a).toList();
            MapCodec<R> dec = new MapCodec<>() {
                public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] vals = new Object[parts.size()];
                    for (int i = 0; i < vals.length; i++) {
                        DataResult<Object> r = parts.get(i).decoder.decode(ops, input);
                        // Decoding stops at the first field that fails and returns only that
                        // field's message, with no partial value; DataFixerUpper's builder decodes
                        // every field, joins the error messages and keeps partial results where it
                        // can.
                        if (r.isError()) return DataResult.error(() -> r.error().get().message());
                        vals[i] = r.result().orElse(null);
                    }
                    return DataResult.success(fn.apply(vals));
                }
                public <T> DataResult<Map<String, T>> encode(R input, DynamicOps<T> ops, Map<String, T> prefix) { return DataResult.error(() -> "decoder only"); }
            };
            MapCodec<O> enc = new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.error(() -> "encoder only"); }
                public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                    for (RecordCodecBuilder<O, Object> p : parts) {
                        DataResult<Map<String, T>> r = p.encoder.encode(input, ops, prefix);
                        // Encoding stops at the first field whose encoder fails and returns that
                        // error; DataFixerUpper's record encoder records each field's error in its
                        // builder and goes on with the remaining fields.
                        if (r.isError()) return r;
                    }
                    return DataResult.success(prefix);
                }
            };
            return new RecordCodecBuilder<>(dec, enc);
        }
    }
}
