// Stand-in for Minecraft's Shapes: building and combining VoxelShapes (as box lists).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Inverted bounds give the empty shape here; the game's Shapes.box throws
        // IllegalArgumentException for them.
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) return EMPTY;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
    public static VoxelShape create(AABB b) { return box(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ); }
    public static VoxelShape or(VoxelShape a, VoxelShape... more) {
        VoxelShape r = a;
        for (VoxelShape s : more) r = join(r, s, BooleanOp.OR);
        return r;
    }
    public static VoxelShape m_83124_(VoxelShape a, VoxelShape... more) { return or(a, more); }
    // OR keeps both box lists; AND keeps pairwise overlaps; ONLY_FIRST keeps the first shape's boxes
    // not wholly covered by a box of the second.
    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Boxes are never cut or merged, unlike the game's exact voxel join: ONLY_FIRST keeps a
        // partly covered box whole.
        List<AABB> out = new ArrayList<>();
        boolean keepA = op.apply(true, false), keepB = op.apply(false, true), both = op.apply(true, true);
        if (both && !keepA && !keepB) {
            for (AABB x : a.toAabbs()) for (AABB y : b.toAabbs()) if (x.intersects(y)) out.add(x.intersect(y));
            return new VoxelShape(out);
        }
        if (keepA) for (AABB x : a.toAabbs()) if (both || b.toAabbs().stream().noneMatch(y -> covers(y, x))) out.add(x);
        if (keepB) for (AABB y : b.toAabbs()) if (both || a.toAabbs().stream().noneMatch(x -> covers(x, y))) out.add(y);
        return new VoxelShape(out);
    }
    private static boolean covers(AABB o, AABB i) { return o.minX <= i.minX && o.minY <= i.minY && o.minZ <= i.minZ && o.maxX >= i.maxX && o.maxY >= i.maxY && o.maxZ >= i.maxZ; }

    public static VoxelShape m_83144_() { return block(); }
    public static VoxelShape m_83040_() { return empty(); }
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) { return join(a, b, op); }
}
