// Stand-in for Minecraft's UUIDUtil: UUID codecs.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;

public class UUIDUtil {
    /**
     * Goes through a list of boxed ints, unlike Minecraft's int stream, so NBT gets a list tag
     * here instead of an int array.
     */
    public static final Codec<UUID> CODEC = Codec.INT.listOf().comapFlatMap(
        l -> l.size() != 4 ? DataResult.error(() -> "Expected 4 ints for a UUID, got " + l) : DataResult.success(uuidFromIntArray(l.stream().mapToInt(Integer::intValue).toArray())),
        u -> { int[] a = uuidToIntArray(u); return List.of(a[0], a[1], a[2], a[3]); });
    public static final Codec<UUID> STRING_CODEC = Codec.STRING.comapFlatMap(s -> {
        try { return DataResult.success(UUID.fromString(s)); } catch (IllegalArgumentException e) { return DataResult.error(() -> "Invalid UUID " + s); }
    }, UUID::toString);
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of((b, u) -> { b.writeLong(u.getMostSignificantBits()); b.writeLong(u.getLeastSignificantBits()); }, b -> new UUID(b.readLong(), b.readLong()));

    public static UUID uuidFromIntArray(int[] i) { return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL); }
    public static int[] uuidToIntArray(UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        return new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l};
    }
}
