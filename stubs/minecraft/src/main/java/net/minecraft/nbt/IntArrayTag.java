// Stand-in for Minecraft's IntArrayTag: an NBT int array.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.List;

public class IntArrayTag implements Tag {
    private int[] data;
    public IntArrayTag(int[] data) { this.data = data; }
    public IntArrayTag(List<Integer> data) { this(data.stream().mapToInt(Integer::intValue).toArray()); }
    public int[] getAsIntArray() { return data; }
    public int size() { return data.length; }
    public byte getId() { return TAG_INT_ARRAY; }
    public IntArrayTag copy() { return new IntArrayTag(data.clone()); }
    public String getAsString() { return toString(); }
    @Override public String toString() { StringBuilder b = new StringBuilder("[I;"); for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]); return b.append(']').toString(); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
