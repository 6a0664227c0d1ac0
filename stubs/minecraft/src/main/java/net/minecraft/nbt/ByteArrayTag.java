// Stand-in for Minecraft's ByteArrayTag: an NBT byte array.
package net.minecraft.nbt;

import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private final byte[] data;
    public ByteArrayTag(byte[] data) { this.data = data; }
    public byte[] getAsByteArray() { return data; }
    public byte getId() { return TAG_BYTE_ARRAY; }
    public ByteArrayTag copy() { return new ByteArrayTag(data.clone()); }
    public String getAsString() { return toString(); }
    @Override public String toString() { StringBuilder b = new StringBuilder("[B;"); for (int i = 0; i < data.length; i++) b.append(i > 0 ? "," : "").append(data[i]).append('B'); return b.append(']').toString(); }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
