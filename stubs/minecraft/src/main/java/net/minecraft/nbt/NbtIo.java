// Stand-in for Minecraft's NbtIo: binary NBT reading and writing (plain and gzip).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static void writeAnyTag(Tag t, DataOutput out) throws IOException {
        out.writeByte(t.getId());
        if (t.getId() != Tag.TAG_END) writePayload(t, out);
    }
    public static Tag readAnyTag(DataInput in) throws IOException { byte id = in.readByte(); return id == Tag.TAG_END ? EndTag.INSTANCE : readPayload(id, in); }
    public static void write(CompoundTag t, DataOutput out) throws IOException { out.writeByte(Tag.TAG_COMPOUND); out.writeUTF(""); writePayload(t, out); }
    public static CompoundTag read(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(id, in);
    }
    public static void writeCompressed(CompoundTag t, OutputStream out) throws IOException { try (DataOutputStream d = new DataOutputStream(new GZIPOutputStream(out))) { write(t, d); } }
    public static void writeCompressed(CompoundTag t, Path p) throws IOException { try (OutputStream o = Files.newOutputStream(p)) { writeCompressed(t, o); } }
    public static CompoundTag readCompressed(InputStream in) throws IOException { try (DataInputStream d = new DataInputStream(new GZIPInputStream(in))) { return read(d); } }
    public static CompoundTag readCompressed(Path p) throws IOException { try (InputStream i = Files.newInputStream(p)) { return readCompressed(i); } }

    private static void writePayload(Tag t, DataOutput out) throws IOException {
        switch (t.getId()) {
            case Tag.TAG_BYTE -> out.writeByte(((NumericTag) t).getAsByte());
            case Tag.TAG_SHORT -> out.writeShort(((NumericTag) t).getAsShort());
            case Tag.TAG_INT -> out.writeInt(((NumericTag) t).getAsInt());
            case Tag.TAG_LONG -> out.writeLong(((NumericTag) t).getAsLong());
            case Tag.TAG_FLOAT -> out.writeFloat(((NumericTag) t).getAsFloat());
            case Tag.TAG_DOUBLE -> out.writeDouble(((NumericTag) t).getAsDouble());
            case Tag.TAG_STRING -> out.writeUTF(t.getAsString());
            case Tag.TAG_BYTE_ARRAY -> { byte[] a = ((ByteArrayTag) t).getAsByteArray(); out.writeInt(a.length); out.write(a); }
            case Tag.TAG_INT_ARRAY -> { int[] a = ((IntArrayTag) t).getAsIntArray(); out.writeInt(a.length); for (int v : a) out.writeInt(v); }
            case Tag.TAG_LONG_ARRAY -> { long[] a = ((LongArrayTag) t).getAsLongArray(); out.writeInt(a.length); for (long v : a) out.writeLong(v); }
            case Tag.TAG_LIST -> { ListTag l = (ListTag) t; out.writeByte(l.isEmpty() ? 0 : l.getElementType()); out.writeInt(l.size()); for (Tag x : l) writePayload(x, out); }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) t;
                for (String k : c.getAllKeys()) { Tag x = c.get(k); out.writeByte(x.getId()); out.writeUTF(k); writePayload(x, out); }
                out.writeByte(Tag.TAG_END);
            }
            default -> throw new IOException("Unknown tag type " + t.getId());
        }
    }
    /**
     * Nesting depth has no limit here, so input that nests deeply enough recurses until the stack
     * overflows. The game's reader throws once lists and compounds nest deeper than 512.
     */
    private static Tag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_BYTE_ARRAY: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new ByteArrayTag(a); }
            case Tag.TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case Tag.TAG_LONG_ARRAY: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                int n = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(readPayload(type, in));
                return l;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != Tag.TAG_END) { String k = in.readUTF(); c.put(k, readPayload(t, in)); }
                return c;
            }
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
