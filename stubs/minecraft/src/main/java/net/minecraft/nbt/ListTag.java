// Stand-in for Minecraft's ListTag: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }
    public ListTag(List<Tag> list, byte type) { this.list = list; this.type = type; }

    public byte getId() { return TAG_LIST; }
    public byte getElementType() { return type; }
    public ListTag copy() { List<Tag> l = new ArrayList<>(); list.forEach(t -> l.add(t.copy())); return new ListTag(l, type); }
    public String getAsString() { return toString(); }

    private boolean accept(Tag t) {
        if (t.getId() == TAG_END) return false;
        if (type == TAG_END || list.isEmpty()) { type = t.getId(); return true; }
        return type == t.getId();
    }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { if (!accept(t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type); return list.set(i, t); }
    @Override public void add(int i, Tag t) { if (!accept(t)) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type); list.add(i, t); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = TAG_END; return t; }
    @Override public void clear() { list.clear(); type = TAG_END; }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(int i) { return i >= 0 && i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    public String getString(int i) { return i >= 0 && i < size() ? get(i).getAsString() : ""; }
    /**
     * Any numeric element is converted, so a list of byte tags gives their values. The game's
     * getInt, getFloat and getDouble return 0 unless the element is exactly an int, float or
     * double tag.
     */
    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsInt() : 0; }
    public float getFloat(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0; }
    public double getDouble(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0; }
    public int[] getIntArray(int i) { return i >= 0 && i < size() && get(i) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0]; }
    public CompoundTag m_128728_(int i) { return getCompound(i); }
    @Override public ListTag m_6426_() { return copy(); }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i > 0 ? "," : "").append(list.get(i));
        return b.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
