// Stand-in for Minecraft's FloatTag: an NBT float.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    /**
     * Makes a new tag on each call, even for 0.0, which the game maps to its shared ZERO tag.
     */
    public static FloatTag valueOf(float data) { return new FloatTag(data); }
    public byte getId() { return TAG_FLOAT; }
    public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "f"; }
}
