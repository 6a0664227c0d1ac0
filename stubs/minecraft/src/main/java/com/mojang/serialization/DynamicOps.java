// Stand-in for DataFixerUpper's DynamicOps: how to build and read one serialized format (maps keyed by strings here).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Defaults build typed numbers, booleans and map edits from the abstract builders and readers.
 */
public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number n);
    T createString(String s);
    T createList(Stream<T> values);
    T createMap(Map<String, T> values);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Map<String, T>> getMapValues(T input);
    <U> U convertTo(DynamicOps<U> out, T input);

    default T createByte(byte v) { return createNumeric(v); }
    default T createShort(short v) { return createNumeric(v); }
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createFloat(float v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    default T createBoolean(boolean v) { return createByte((byte) (v ? 1 : 0)); }
    /**
     * Tests intValue, unlike DataFixerUpper's byteValue: 256 reads true here, false there.
     */
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.intValue() != 0); }
    default DataResult<T> mergeToMap(T map, Map<String, T> values) {
        if (map == null || map.equals(empty())) return DataResult.success(createMap(values));
        return getMapValues(map).map(m -> {
            Map<String, T> all = new LinkedHashMap<>(m);
            all.putAll(values);
            return createMap(all);
        });
    }
    default T remove(T input, String key) {
        return getMapValues(input).map(m -> {
            Map<String, T> all = new LinkedHashMap<>(m);
            all.remove(key);
            return createMap(all);
        }).result().orElse(input);
    }
    default DataResult<T> get(T input, String key) {
        return getMapValues(input).flatMap(m -> m.containsKey(key) ? DataResult.success(m.get(key)) : DataResult.error(() -> "No key " + key + " in " + input));
    }
}
