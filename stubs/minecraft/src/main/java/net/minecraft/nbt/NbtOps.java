// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    public static final NbtOps f_128958_ = INSTANCE;

    protected NbtOps() {}
    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createNumeric(Number n) {
        // Keeps the boxed type's width, so an Integer gives an IntTag; the real NbtOps makes a
        // DoubleTag from any Number.
        if (n instanceof Integer i) return IntTag.valueOf(i);
        if (n instanceof Byte b) return ByteTag.valueOf(b);
        if (n instanceof Short s) return ShortTag.valueOf(s);
        if (n instanceof Long l) return LongTag.valueOf(l);
        if (n instanceof Float f) return FloatTag.valueOf(f);
        return DoubleTag.valueOf(n.doubleValue());
    }
    public Tag createBoolean(boolean v) { return ByteTag.valueOf(v); }
    public Tag createString(String s) { return StringTag.valueOf(s); }
    public Tag createList(Stream<Tag> values) {
        List<Tag> l = values.toList();
        // Only lists made wholly of IntTags become an array tag here; the real method also turns
        // all-byte and all-long lists into byte and long array tags.
        if (!l.isEmpty() && l.stream().allMatch(t -> t instanceof IntTag)) return new IntArrayTag(l.stream().map(t -> ((IntTag) t).getAsInt()).toList());
        ListTag out = new ListTag();
        boolean mixed = l.stream().map(Tag::getId).distinct().count() > 1;
        for (Tag t : l) {
            if (mixed && !(t instanceof CompoundTag)) { CompoundTag w = new CompoundTag(); w.put("", t); out.add(w); }
            else out.add(t);
        }
        return out;
    }
    public Tag createMap(Map<String, Tag> values) { CompoundTag c = new CompoundTag(); values.forEach(c::put); return c; }
    public DataResult<Number> getNumberValue(Tag in) { return in instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + in); }
    public DataResult<String> getStringValue(Tag in) { return in instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + in); }
    public DataResult<Stream<Tag>> getStream(Tag in) {
        if (in instanceof ListTag l) return DataResult.success(l.stream().map(t -> t instanceof CompoundTag c && c.size() == 1 && c.contains("") ? c.get("") : t));
        if (in instanceof IntArrayTag a) return DataResult.success(IntStream.of(a.getAsIntArray()).mapToObj(IntTag::valueOf));
        // Byte and long array tags give an error here, while the real getStream streams any
        // collection tag.
        return DataResult.error(() -> "Not a list: " + in);
    }
    public DataResult<Map<String, Tag>> getMapValues(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + in);
        Map<String, Tag> m = new LinkedHashMap<>();
        for (String k : c.getAllKeys()) m.put(k, c.get(k));
        return DataResult.success(m);
    }
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> out, Tag in) {
        if (out == this) return (U) in;
        if (in instanceof EndTag || in == null) return out.empty();
        if (in instanceof ByteTag b) return out.createByte(b.getAsByte());
        if (in instanceof ShortTag s) return out.createShort(s.getAsShort());
        if (in instanceof IntTag i) return out.createInt(i.getAsInt());
        if (in instanceof LongTag l) return out.createLong(l.getAsLong());
        if (in instanceof FloatTag f) return out.createFloat(f.getAsFloat());
        if (in instanceof DoubleTag d) return out.createDouble(d.getAsDouble());
        if (in instanceof StringTag s) return out.createString(s.getAsString());
        if (in instanceof CompoundTag c) {
            Map<String, U> m = new LinkedHashMap<>();
            for (String k : c.getAllKeys()) m.put(k, convertTo(out, c.get(k)));
            return out.createMap(m);
        }
        List<U> items = new ArrayList<>();
        getStream(in).result().ifPresent(s -> s.forEach(t -> items.add(convertTo(out, t))));
        if (in instanceof ByteArrayTag b) for (byte v : b.getAsByteArray()) items.add(out.createByte(v));
        if (in instanceof LongArrayTag l) for (long v : l.getAsLongArray()) items.add(out.createLong(v));
        return out.createList(items.stream());
    }
    @Override public String toString() { return "NBT"; }
}
