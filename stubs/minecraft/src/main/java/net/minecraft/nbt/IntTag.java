// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    /**
     * Makes a new tag on each call, while the game caches tags for small values.
     */
    public static IntTag valueOf(int data) { return new IntTag(data); }
    public byte getId() { return TAG_INT; }
    public Number getAsNumber() { return data; }
    @Override public String toString() { return data + ""; }
}
