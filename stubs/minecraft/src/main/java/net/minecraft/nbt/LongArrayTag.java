// Stand-in for Minecraft's LongArrayTag: an NBT long array.
package net.minecraft.nbt;

import java.util.Arrays;

public class LongArrayTag implements Tag {
    private final long[] data;
    public LongArrayTag(long[] data) { this.data = data; }
    public long[] getAsLongArray() { return data; }
    public byte getId() { return TAG_LONG_ARRAY; }
    public LongArrayTag copy() { return new LongArrayTag(data.clone()); }
    public String getAsString() { return toString(); }
    @Override public String toString() { StringBuilder b = new StringBuilder("[L;"); for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('L'); return b.append(']').toString(); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
