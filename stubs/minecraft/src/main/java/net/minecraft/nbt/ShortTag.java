// Stand-in for Minecraft's ShortTag: an NBT short.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;
    private ShortTag(short data) { this.data = data; }
    /**
     * Always builds a new tag here; Minecraft returns cached instances for small values.
     */
    public static ShortTag valueOf(short data) { return new ShortTag(data); }
    public byte getId() { return TAG_SHORT; }
    public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "s"; }
}
