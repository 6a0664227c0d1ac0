// Stand-in for Minecraft's CompoundTag: an NBT map of named tags, typed puts/gets, kept in insertion order.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        public <T> DataResult<Pair<CompoundTag, T>> decode(DynamicOps<T> ops, T input) {
            Tag t = ops.convertTo(NbtOps.INSTANCE, input);
            return t instanceof CompoundTag c ? DataResult.success(Pair.of(c, ops.empty())) : DataResult.error(() -> "Not a compound tag: " + t);
        }
        public <T> DataResult<T> encode(CompoundTag input, DynamicOps<T> ops, T prefix) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input)); }
    };
    private final Map<String, Tag> tags;

    public CompoundTag() { this(new LinkedHashMap<>()); }
    protected CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

    public byte getId() { return TAG_COMPOUND; }
    public CompoundTag copy() { Map<String, Tag> m = new LinkedHashMap<>(); tags.forEach((k, v) -> m.put(k, v.copy())); return new CompoundTag(m); }
    public String getAsString() { return toString(); }

    public Tag put(String key, Tag value) { if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key); return tags.put(key, value); }
    public void putByte(String k, byte v) { tags.put(k, ByteTag.valueOf(v)); }
    public void putShort(String k, short v) { tags.put(k, ShortTag.valueOf(v)); }
    public void putInt(String k, int v) { tags.put(k, IntTag.valueOf(v)); }
    public void putLong(String k, long v) { tags.put(k, LongTag.valueOf(v)); }
    public void putFloat(String k, float v) { tags.put(k, FloatTag.valueOf(v)); }
    public void m_128350_(String k, float v) { putFloat(k, v); }
    public void putDouble(String k, double v) { tags.put(k, DoubleTag.valueOf(v)); }
    public void putString(String k, String v) { tags.put(k, StringTag.valueOf(v)); }
    public void putBoolean(String k, boolean v) { tags.put(k, ByteTag.valueOf(v)); }
    public void putByteArray(String k, byte[] v) { tags.put(k, new ByteArrayTag(v)); }
    public void putIntArray(String k, int[] v) { tags.put(k, new IntArrayTag(v)); }
    public void putIntArray(String k, List<Integer> v) { tags.put(k, new IntArrayTag(v)); }
    public void putLongArray(String k, long[] v) { tags.put(k, new LongArrayTag(v)); }
    public void putUUID(String k, UUID v) { tags.put(k, NbtUtils.createUUID(v)); }

    public Tag get(String k) { return tags.get(k); }
    public byte getTagType(String k) { Tag t = tags.get(k); return t == null ? TAG_END : t.getId(); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public boolean contains(String k, int type) {
        int t = getTagType(k);
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }
    public boolean hasUUID(String k) { Tag t = tags.get(k); return t instanceof IntArrayTag a && a.size() == 4; }
    public UUID getUUID(String k) { return NbtUtils.loadUUID(tags.get(k)); }
    private NumericTag num(String k) { return tags.get(k) instanceof NumericTag n ? n : null; }
    public byte getByte(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsByte(); }
    public short getShort(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsShort(); }
    public int getInt(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsInt(); }
    public long getLong(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsLong(); }
    public float getFloat(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsFloat(); }
    public float m_128457_(String k) { return getFloat(k); }
    public double getDouble(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsDouble(); }
    public boolean getBoolean(String k) { return getByte(k) != 0; }
    public String getString(String k) { Tag t = tags.get(k); return t instanceof StringTag ? t.getAsString() : ""; }
    public byte[] getByteArray(String k) { return tags.get(k) instanceof ByteArrayTag a ? a.getAsByteArray() : new byte[0]; }
    public int[] getIntArray(String k) { return tags.get(k) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0]; }
    public long[] getLongArray(String k) { return tags.get(k) instanceof LongArrayTag a ? a.getAsLongArray() : new long[0]; }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String k, int type) {
        if (tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
        return new ListTag();
    }
    public void remove(String k) { tags.remove(k); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public int size() { return tags.size(); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.merge(c);
            else tags.put(k, v.copy());
        });
        return this;
    }

    public Tag m_128365_(String k, Tag v) { return put(k, v); }
    public void m_128344_(String k, byte v) { putByte(k, v); }
    public byte m_128445_(String k) { return getByte(k); }
    public void m_128405_(String k, int v) { putInt(k, v); }
    public void m_128356_(String k, long v) { putLong(k, v); }
    public void m_128347_(String k, double v) { putDouble(k, v); }
    public void m_128359_(String k, String v) { putString(k, v); }
    public void m_128379_(String k, boolean v) { putBoolean(k, v); }
    public void m_128408_(String k, List<Integer> v) { putIntArray(k, v); }
    public void m_128362_(String k, UUID v) { putUUID(k, v); }
    public Tag m_128423_(String k) { return get(k); }
    public boolean m_128441_(String k) { return contains(k); }
    public boolean m_128425_(String k, int type) { return contains(k, type); }
    public boolean m_128403_(String k) { return hasUUID(k); }
    public UUID m_128342_(String k) { return getUUID(k); }
    public int m_128451_(String k) { return getInt(k); }
    public long m_128454_(String k) { return getLong(k); }
    public double m_128459_(String k) { return getDouble(k); }
    public boolean m_128471_(String k) { return getBoolean(k); }
    public String m_128461_(String k) { return getString(k); }
    public CompoundTag m_128469_(String k) { return getCompound(k); }
    public ListTag m_128437_(String k, int type) { return getList(k, type); }
    public void m_128473_(String k) { remove(k); }
    public int m_128440_() { return size(); }
    public Set<String> m_128431_() { return getAllKeys(); }
    @Override public CompoundTag m_6426_() { return copy(); }

    private static String key(String k) { return k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quoteAndEscape(k); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Entries print in insertion order, while the game's string form sorts the keys
        // alphabetically.
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(key(k)).append(':').append(v));
        return b.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
