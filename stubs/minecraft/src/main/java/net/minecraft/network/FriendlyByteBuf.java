// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf wrapper with Minecraft's read/write helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public static void writeVarInt(ByteBuf b, int v) {
        while ((v & -128) != 0) { b.writeByte(v & 127 | 128); v >>>= 7; }
        b.writeByte(v);
    }
    public static int readVarInt(ByteBuf b) {
        int v = 0, shift = 0;
        byte x;
        do { x = b.readByte(); v |= (x & 127) << shift; shift += 7; if (shift > 35) throw new RuntimeException("VarInt too big"); } while ((x & 128) != 0);
        return v;
    }
    public static void writeVarLong(ByteBuf b, long v) {
        while ((v & -128L) != 0L) { b.writeByte((int) (v & 127L) | 128); v >>>= 7; }
        b.writeByte((int) v);
    }
    public static long readVarLong(ByteBuf b) {
        long v = 0; int shift = 0;
        byte x;
        do { x = b.readByte(); v |= (long) (x & 127) << shift; shift += 7; if (shift > 70) throw new RuntimeException("VarLong too big"); } while ((x & 128) != 0);
        return v;
    }
    public static void writeUtf(ByteBuf b, String s, int max) {
        // Throws IllegalArgumentException where the real method throws netty's EncoderException.
        // It checks only the char count, not the encoded byte length.
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b, bytes.length);
        b.writeBytes(bytes);
    }
    public static String readUtf(ByteBuf b, int max) {
        int n = readVarInt(b);
        String s = b.toString(b.readerIndex(), n, StandardCharsets.UTF_8);
        b.readerIndex(b.readerIndex() + n);
        // The limit is checked only after the bytes are read and decoded; the real method rejects
        // an over-long byte count first, with a DecoderException.
        if (s.length() > max) throw new IllegalArgumentException("The received string is longer than allowed " + max);
        return s;
    }
    public static void writeNbt(ByteBuf b, Tag t) {
        try (ByteBufOutputStream out = new ByteBufOutputStream(b)) { NbtIo.writeAnyTag(t == null ? EndTag.INSTANCE : t, (java.io.DataOutput) out); }
        catch (java.io.IOException e) { throw new RuntimeException(e); }
    }
    public static Tag readNbt(ByteBuf b) {
        try { return NbtIo.readAnyTag((java.io.DataInput) new ByteBufInputStream(b)); }
        catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    public FriendlyByteBuf writeVarInt(int v) { writeVarInt(this, v); return this; }
    public int readVarInt() { return readVarInt(this); }
    public FriendlyByteBuf writeVarLong(long v) { writeVarLong(this, v); return this; }
    public long readVarLong() { return readVarLong(this); }
    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }
    public FriendlyByteBuf writeUtf(String s, int max) { writeUtf(this, s, max); return this; }
    public String readUtf() { return readUtf(32767); }
    public String readUtf(int max) { return readUtf(this, max); }
    public FriendlyByteBuf m_130070_(String s) { return writeUtf(s); }
    public String m_130277_() { return readUtf(); }
    public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); writeLong(id.getLeastSignificantBits()); return this; }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
    public FriendlyByteBuf writeBlockPos(BlockPos p) { writeLong(p.asLong()); return this; }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
    public BlockPos m_130135_() { return readBlockPos(); }
    public FriendlyByteBuf writeNbt(Tag t) { writeNbt(this, t); return this; }
    /**
     * The read has no size cap, unlike the real readNbt, which limits it with an NbtAccounter.
     */
    public CompoundTag readNbt() { Tag t = readNbt(this); return t instanceof CompoundTag c ? c : null; }
    public FriendlyByteBuf writeEnum(Enum<?> e) { return writeVarInt(e.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> c) { return c.getEnumConstants()[readVarInt()]; }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf(32767)); }
    public FriendlyByteBuf writeComponent(Component c) { return writeUtf(Component.Serializer.toJson(c), 262144); }
    public Component readComponent() { return Component.Serializer.fromJson(readUtf(262144)); }
    /**
     * An item goes as one NBT compound, an empty one for the empty stack; the real 1.20.1 buffer
     * writes a present flag, the item id, the count and the tag instead.
     */
    public FriendlyByteBuf writeItem(ItemStack s) { return writeNbt(s.isEmpty() ? new CompoundTag() : s.save(new CompoundTag())); }
    public ItemStack readItem() { CompoundTag t = readNbt(); return t == null || t.isEmpty() ? ItemStack.EMPTY : ItemStack.of(t); }

    public FriendlyByteBuf m_130130_(int v) { return writeVarInt(v); }
    public int m_130242_() { return readVarInt(); }
    public FriendlyByteBuf m_130077_(UUID id) { return writeUUID(id); }
    public UUID m_130259_() { return readUUID(); }
    public FriendlyByteBuf m_130064_(BlockPos p) { return writeBlockPos(p); }
    public FriendlyByteBuf m_130079_(CompoundTag t) { return writeNbt(t); }
    public CompoundTag m_130260_() { return readNbt(); }
    public FriendlyByteBuf m_130068_(Enum<?> e) { return writeEnum(e); }
    public <T extends Enum<T>> T m_130066_(Class<T> c) { return readEnum(c); }
    public FriendlyByteBuf m_130083_(Component c) { return writeComponent(c); }
    public FriendlyByteBuf m_130055_(ItemStack s) { return writeItem(s); }
    public ItemStack m_130267_() { return readItem(); }
}
