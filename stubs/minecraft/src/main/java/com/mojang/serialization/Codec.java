// Stand-in for DataFixerUpper's Codec: two-way conversion between a value and a DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    default Codec<A> stable() { return this; }
    default Codec<List<A>> listOf() { return list(this); }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
            }
        };
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) { return flatXmap(to, s -> DataResult.success(from.apply(s))); }
    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) { return flatXmap(a -> DataResult.success(to.apply(a)), from); }
    default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null) return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                return self.parse(ops, v).mapError(e -> name + ": " + e);
            }
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encodeStart(ops, input).map(t -> { prefix.put(name, t); return prefix; });
            }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                return v == null ? DataResult.success(Optional.empty()) : self.parse(ops, v).map(Optional::of);
            }
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> prefix) {
                if (input.isEmpty()) return DataResult.success(prefix);
                return self.encodeStart(ops, input.get()).map(t -> { prefix.put(name, t); return prefix; });
            }
        };
    }
    default MapCodec<A> optionalFieldOf(String name, A def) { return optionalFieldOf(name).xmap(o -> o.orElse(def), a -> java.util.Objects.equals(a, def) ? Optional.empty() : Optional.of(a)); }

    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<String, T> input) {
                T k = input.get(typeKey);
                if (k == null) return DataResult.error(() -> "Missing type key " + typeKey);
                return self.parse(ops, k).flatMap(key -> ((MapCodec<E>) codec.apply(key)).decode(ops, input));
            }
            public <T> DataResult<Map<String, T>> encode(E input, DynamicOps<T> ops, Map<String, T> prefix) {
                A key = type.apply(input);
                return self.encodeStart(ops, key).flatMap(k -> {
                    prefix.put(typeKey, k);
                    return ((MapCodec<E>) codec.apply(key)).encode(input, ops, prefix);
                });
            }
        };
    }
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) { return dispatchMap(typeKey, type, codec).codec(); }
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) { return dispatch("type", type, codec); }

    private static <A> Codec<A> prim(BiFunction<DynamicOps<Object>, Object, DataResult<A>> dec, BiFunction<DynamicOps<Object>, A, Object> enc) {
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return dec.apply((DynamicOps<Object>) ops, input).map(a -> Pair.of(a, ops.empty())); }
            // The prefix is dropped here; DataFixerUpper merges the value into it with
            // mergeToPrimitive, which fails unless the prefix is empty.
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return DataResult.success((T) enc.apply((DynamicOps<Object>) ops, input)); }
        };
    }
    Codec<String> STRING = prim(DynamicOps::getStringValue, DynamicOps::createString);
    Codec<Boolean> BOOL = prim(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    Codec<Byte> BYTE = prim((o, t) -> o.getNumberValue(t).map(Number::byteValue), DynamicOps::createByte);
    Codec<Short> SHORT = prim((o, t) -> o.getNumberValue(t).map(Number::shortValue), DynamicOps::createShort);
    Codec<Integer> INT = prim((o, t) -> o.getNumberValue(t).map(Number::intValue), DynamicOps::createInt);
    Codec<Long> LONG = prim((o, t) -> o.getNumberValue(t).map(Number::longValue), DynamicOps::createLong);
    Codec<Float> FLOAT = prim((o, t) -> o.getNumberValue(t).map(Number::floatValue), DynamicOps::createFloat);
    Codec<Double> DOUBLE = prim((o, t) -> o.getNumberValue(t).map(Number::doubleValue), DynamicOps::createDouble);

    static Codec<Integer> intRange(int min, int max) { return INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]")); }
    static Codec<Float> floatRange(float min, float max) { return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]")); }
    static Codec<Double> doubleRange(double min, double max) { return DOUBLE.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]")); }
    static <A> Codec<A> unit(A value) { return MapCodec.unit(value).codec(); }
    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> s) {
        return new Codec<>() {
            // Calls the supplier on every decode and encode; DataFixerUpper memoizes it, so it
            // runs only once there.
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return s.get().decode(ops, input); }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return s.get().encode(input, ops, prefix); }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> elem) {
        return new Codec<>() {
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(s -> {
                    List<E> out = new ArrayList<>();
                    for (T t : (Iterable<T>) s::iterator) {
                        DataResult<E> r = elem.parse(ops, t);
                        // Stops at the first bad element, giving only its message and no partial
                        // result; DataFixerUpper's list codec goes on and returns the elements
                        // that decoded as a partial result.
                        if (r.isError()) return DataResult.error(() -> r.error().get().message());
                        out.add(r.result().orElse(null));
                    }
                    return DataResult.success(Pair.of(out, ops.empty()));
                });
            }
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (E e : input) {
                    DataResult<T> r = elem.encodeStart(ops, e);
                    if (r.isError()) return r;
                    out.add(r.result().get());
                }
                // The prefix is ignored here; DataFixerUpper's list codec builds the list onto it.
                return DataResult.success(ops.createList(out.stream()));
            }
        };
    }

    static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            public <T> DataResult<Pair<Pair<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                // Both halves read the whole input here; DataFixerUpper's pair codec decodes the
                // second half from what the first leaves over.
                return first.parse(ops, input).flatMap(f -> second.parse(ops, input).map(s -> Pair.of(Pair.of(f, s), ops.empty())));
            }
            public <T> DataResult<T> encode(Pair<F, S> input, DynamicOps<T> ops, T prefix) {
                return first.encode(input.getFirst(), ops, prefix).flatMap(t -> second.encode(input.getSecond(), ops, t));
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return new Codec<>() {
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(m -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> e : m.entrySet()) {
                        DataResult<K> k = key.parse(ops, ops.createString(e.getKey()));
                        DataResult<V> v = value.parse(ops, e.getValue());
                        // The first bad entry ends decoding with no partial result;
                        // DataFixerUpper's map codec keeps the entries that decoded.
                        if (k.isError()) return DataResult.error(() -> k.error().get().message());
                        if (v.isError()) return DataResult.error(() -> v.error().get().message());
                        out.put(k.result().get(), v.result().get());
                    }
                    return DataResult.success(Pair.of(out, ops.empty()));
                });
            }
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    DataResult<String> k = key.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    DataResult<T> v = value.encodeStart(ops, e.getValue());
                    if (k.isError()) return DataResult.error(() -> k.error().get().message());
                    if (v.isError()) return v;
                    out.put(k.result().get(), v.result().get());
                }
                return ops.mergeToMap(prefix, out);
            }
        };
    }
}
