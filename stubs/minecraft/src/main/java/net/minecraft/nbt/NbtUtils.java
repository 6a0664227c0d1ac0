// Stand-in for Minecraft's NbtUtils: UUID and BlockPos to/from NBT.
package net.minecraft.nbt;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;

public class NbtUtils {
    public static IntArrayTag createUUID(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public static UUID loadUUID(Tag tag) {
        if (!(tag instanceof IntArrayTag a) || a.size() != 4) throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag with length 4, but found " + tag);
        int[] i = a.getAsIntArray();
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }
    public static CompoundTag writeBlockPos(BlockPos pos) {
        CompoundTag t = new CompoundTag();
        t.putInt("X", pos.getX());
        t.putInt("Y", pos.getY());
        t.putInt("Z", pos.getZ());
        return t;
    }
    public static BlockPos readBlockPos(CompoundTag t) { return new BlockPos(t.getInt("X"), t.getInt("Y"), t.getInt("Z")); }
    public static Optional<BlockPos> readBlockPos(CompoundTag t, String key) {
        int[] a = t.getIntArray(key);
        if (a.length == 3) return Optional.of(new BlockPos(a[0], a[1], a[2]));
        // Falls back to an X/Y/Z compound under the key; the real 1.21 method gives empty for
        // anything but a three-int array.
        return t.contains(key, Tag.TAG_COMPOUND) ? Optional.of(readBlockPos(t.getCompound(key))) : Optional.empty();
    }
    public static IntArrayTag m_129226_(UUID id) { return createUUID(id); }
    public static UUID m_129233_(Tag tag) { return loadUUID(tag); }
    public static CompoundTag m_129224_(BlockPos pos) { return writeBlockPos(pos); }
    public static BlockPos m_129239_(CompoundTag t) { return readBlockPos(t); }
}
