// Stand-in for Minecraft's ByteTag: an NBT byte.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    public static final ByteTag ZERO = new ByteTag((byte) 0), ONE = new ByteTag((byte) 1);
    /**
     * Makes a new tag on each call, while the game returns a cached instance for each byte value.
     */
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
    public static ByteTag valueOf(boolean b) { return b ? ONE : ZERO; }
    public byte getId() { return TAG_BYTE; }
    public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "b"; }
}
