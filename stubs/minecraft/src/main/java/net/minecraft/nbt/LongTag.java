// Stand-in for Minecraft's LongTag: an NBT long.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;
    private LongTag(long data) { this.data = data; }
    /**
     * Makes a new tag on each call, while the game caches tags for small values.
     */
    public static LongTag valueOf(long data) { return new LongTag(data); }
    public byte getId() { return TAG_LONG; }
    public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "L"; }
}
