// Stand-in for DataFixerUpper's JsonOps: DynamicOps over gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    /**
     * COMPRESSED is the very same object as INSTANCE in this stub, so it acts as the uncompressed
     * ops; DataFixerUpper's JsonOps makes COMPRESSED a separate instance with compressed
     * behaviour.
     */
    public static final JsonOps COMPRESSED = INSTANCE;

    protected JsonOps() {}
    public JsonElement empty() { return JsonNull.INSTANCE; }
    public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    public JsonElement createBoolean(boolean v) { return new JsonPrimitive(v); }
    public JsonElement createString(String s) { return new JsonPrimitive(s); }
    public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    public JsonElement createMap(Map<String, JsonElement> values) { JsonObject o = new JsonObject(); values.forEach(o::add); return o; }
    public DataResult<Number> getNumberValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
            // Any string primitive that Double.parseDouble accepts is read as a number, for every
            // instance; DataFixerUpper's JsonOps reads numbers from strings only in its compressed
            // variant.
            if (p.isString()) try { return DataResult.success(Double.parseDouble(p.getAsString())); } catch (NumberFormatException ignored) {}
        }
        return DataResult.error(() -> "Not a number: " + in);
    }
    public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        return getNumberValue(in).map(n -> n.intValue() != 0);
    }
    public DataResult<String> getStringValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + in);
    }
    public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        if (in instanceof JsonArray a) return DataResult.success(a.asList().stream());
        return DataResult.error(() -> "Not a json array: " + in);
    }
    public DataResult<Map<String, JsonElement>> getMapValues(JsonElement in) {
        if (in instanceof JsonObject o) { Map<String, JsonElement> m = new LinkedHashMap<>(); o.entrySet().forEach(e -> m.put(e.getKey(), e.getValue())); return DataResult.success(m); }
        return DataResult.error(() -> "Not a json object: " + in);
    }
    public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (out == this) return (U) (Object) in;
        if (in == null || in.isJsonNull()) return out.empty();
        if (in instanceof JsonObject o) { Map<String, U> m = new LinkedHashMap<>(); o.entrySet().forEach(e -> m.put(e.getKey(), convertTo(out, e.getValue()))); return out.createMap(m); }
        if (in instanceof JsonArray a) return out.createList(a.asList().stream().map(e -> convertTo(out, e)));
        JsonPrimitive p = in.getAsJsonPrimitive();
        if (p.isBoolean()) return out.createBoolean(p.getAsBoolean());
        if (p.isString()) return out.createString(p.getAsString());
        Number n = p.getAsNumber();
        double d = n.doubleValue();
        if (d == Math.rint(d) && !p.getAsString().contains(".")) {
            long l = n.longValue();
            return l == (int) l ? out.createInt((int) l) : out.createLong(l);
        }
        return out.createDouble(d);
    }
    @Override public String toString() { return "JSON"; }
}
