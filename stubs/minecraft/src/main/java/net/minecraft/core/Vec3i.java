// Stand-in for Minecraft's Vec3i: an immutable integer vector.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    protected int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public int m_123341_() { return getX(); }
    public int m_123342_() { return getY(); }
    public int m_123343_() { return getZ(); }
    public Vec3i offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz); }
    public Vec3i offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
    public Vec3i m_7918_(int dx, int dy, int dz) { return offset(dx, dy, dz); }
    public Vec3i m_121955_(Vec3i v) { return offset(v); }
    public Vec3i subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
    public Vec3i multiply(int f) { return new Vec3i(x * f, y * f, z * f); }
    public Vec3i relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
    public Vec3i relative(Direction d) { return relative(d, 1); }
    public Vec3i m_121945_(Direction d) { return relative(d); }
    public Vec3i m_5484_(Direction d, int n) { return relative(d, n); }
    public Vec3i above() { return above(1); }
    public Vec3i above(int n) { return relative(Direction.UP, n); }
    public Vec3i below() { return below(1); }
    public Vec3i below(int n) { return relative(Direction.DOWN, n); }
    public Vec3i north() { return relative(Direction.NORTH); }
    public Vec3i south() { return relative(Direction.SOUTH); }
    public Vec3i east() { return relative(Direction.EAST); }
    public Vec3i west() { return relative(Direction.WEST); }
    public Vec3i m_7494_() { return above(); }
    public Vec3i m_6630_(int n) { return above(n); }
    public Vec3i m_7495_() { return below(); }
    public Vec3i m_6625_(int n) { return below(n); }
    public Vec3i m_122012_() { return north(); }
    public Vec3i m_122019_() { return south(); }
    public Vec3i m_122029_() { return east(); }
    public Vec3i m_122024_() { return west(); }
    public Vec3i cross(Vec3i o) { return new Vec3i(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    public double distSqr(Vec3i o) { double dx = x - o.x, dy = y - o.y, dz = z - o.z; return dx * dx + dy * dy + dz * dz; }
    public double distToCenterSqr(Position p) { return distToCenterSqr(p.x(), p.y(), p.z()); }
    public double distToCenterSqr(double px, double py, double pz) { double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz; return dx * dx + dy * dy + dz * dz; }
    public double distToLowCornerSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public boolean closerThan(Vec3i o, double d) { return distSqr(o) < d * d; }
    public boolean m_123314_(Vec3i o, double d) { return closerThan(o, d); }
    /**
     * Sums the distances exactly as ints, unlike Minecraft, which sums them as floats that round
     * once the total passes 16,777,216.
     */
    public int distManhattan(Vec3i o) { return Math.abs(o.x - x) + Math.abs(o.y - y) + Math.abs(o.z - z); }
    public int m_123333_(Vec3i o) { return distManhattan(o); }
    public String toShortString() { return x + ", " + y + ", " + z; }

    @Override public boolean equals(Object o) { return o instanceof Vec3i v && v.getX() == getX() && v.getY() == getY() && v.getZ() == getZ(); }
    @Override public int hashCode() { return (getY() + getZ() * 31) * 31 + getX(); }
    @Override public int compareTo(Vec3i o) { return getY() != o.getY() ? Integer.compare(getY(), o.getY()) : getZ() != o.getZ() ? Integer.compare(getZ(), o.getZ()) : Integer.compare(getX(), o.getX()); }
    /**
     * Gives "[1, 2, 3]" in this stub, unlike Minecraft's, which prints the class name and fields,
     * as in "Vec3i{x=1, y=2, z=3}".
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
