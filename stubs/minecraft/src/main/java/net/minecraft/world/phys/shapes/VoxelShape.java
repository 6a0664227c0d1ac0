// Stand-in for Minecraft's VoxelShape: kept as a list of boxes (block-local coordinates, 0..1).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> toAabbs() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.minmax(o);
        return b;
    }
    public double min(Direction.Axis a) { return boxes.isEmpty() ? Double.POSITIVE_INFINITY : bounds().min(a); }
    public double max(Direction.Axis a) { return boxes.isEmpty() ? Double.NEGATIVE_INFINITY : bounds().max(a); }
    public VoxelShape move(double dx, double dy, double dz) {
        List<AABB> out = new ArrayList<>();
        for (AABB b : boxes) out.add(b.move(dx, dy, dz));
        return new VoxelShape(out);
    }

    /** The nearest box face the segment from -> to enters, with the shape placed at pos; null when it misses. */
    public net.minecraft.world.phys.BlockHitResult clip(net.minecraft.world.phys.Vec3 from, net.minecraft.world.phys.Vec3 to, net.minecraft.core.BlockPos pos) {
        // A segment starting inside a box always gives inside false here; the game returns an
        // inside hit nudged slightly along the ray, and null for a near-zero-length segment.
        net.minecraft.world.phys.BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB box : boxes) {
            AABB b = box.move(pos);
            java.util.Optional<net.minecraft.world.phys.Vec3> hit = b.clip(from, to);
            if (hit.isEmpty() || hit.get().distanceToSqr(from) >= bestDist) continue;
            net.minecraft.world.phys.Vec3 h = hit.get();
            Direction face = h.x == b.minX ? Direction.WEST : h.x == b.maxX ? Direction.EAST : h.y == b.minY ? Direction.DOWN : h.y == b.maxY ? Direction.UP : h.z == b.minZ ? Direction.NORTH : Direction.SOUTH;
            best = new net.minecraft.world.phys.BlockHitResult(h, face, pos, false);
            bestDist = h.distanceToSqr(from);
        }
        return best;
    }

    public double m_83297_(Direction.Axis a) { return max(a); }
    public double m_83288_(Direction.Axis a) { return min(a); }
    public AABB m_83215_() { return bounds(); }
    public VoxelShape m_83216_(double dx, double dy, double dz) { return move(dx, dy, dz); }
}
