// Stand-in for Minecraft's Direction: the six block faces, with axes and planes.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/**
 * Six faces whose constructor numbers give the 3D index, the opposite and the 2D index, with axes
 * and planes that classify them.
 */
public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

    public static final StringRepresentable.EnumCodec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    private final int data3d, opposite, data2d;
    private final String name;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int opposite, int data2d, String name, Axis axis, int x, int y, int z) {
        this.data3d = data3d; this.opposite = opposite; this.data2d = data2d; this.name = name; this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    public int get3DDataValue() { return data3d; }
    public int get2DDataValue() { return data2d; }
    public Direction getOpposite() { return values()[opposite]; }
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getCounterClockWise() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("Unable to get CCW facing of " + this); };
    }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return normal.getX() + normal.getY() + normal.getZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public Vec3i getNormal() { return normal; }
    public String getName() { return name; }
    public float toYRot() { return (float) ((data2d & 3) * 90); }
    @Override public String getSerializedName() { return name; }

    public static Direction from3DDataValue(int v) { return values()[Math.abs(v % 6)]; }
    public static Direction from2DDataValue(int v) {
        int i = Math.abs(v % 4);
        for (Direction d : values()) if (d.data2d == i) return d;
        return NORTH;
    }
    public static Direction fromYRot(double rot) { return from2DDataValue((int) Math.floor(rot / 90.0 + 0.5) & 3); }
    public static Direction byName(String n) {
        for (Direction d : values()) if (d.name.equals(n)) return d;
        return null;
    }
    public static Direction get(AxisDirection ad, Axis a) {
        for (Direction d : values()) if (d.axis == a && d.getAxisDirection() == ad) return d;
        throw new IllegalArgumentException("No such direction: " + ad + " " + a);
    }
    public static Direction fromAxisAndDirection(Axis a, AxisDirection ad) { return get(ad, a); }
    /**
     * Because the search starts from -Double.MAX_VALUE, (0, 0, 0) yields DOWN, the first face
     * tried, while the game starts from the smallest positive float and returns NORTH.
     */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double max = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double f = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (f > max) { max = f; best = d; }
        }
        return best;
    }
    public static Direction[] orderedByNearest(net.minecraft.world.entity.Entity e) {
        float pitch = e.getXRot() * ((float) Math.PI / 180F), yaw = -e.getYRot() * ((float) Math.PI / 180F);
        double x = Math.sin(yaw) * Math.cos(pitch), y = -Math.sin(pitch), z = Math.cos(yaw) * Math.cos(pitch);
        return Arrays.stream(values()).sorted(java.util.Comparator.comparingDouble(d -> -(x * d.getStepX() + y * d.getStepY() + z * d.getStepZ()))).toArray(Direction[]::new);
    }
    public static Direction getRandom(RandomSource r) { return values()[r.nextInt(6)]; }

    public int m_122416_() { return get2DDataValue(); }
    public Direction m_122424_() { return getOpposite(); }
    public Direction m_122427_() { return getClockWise(); }
    public Direction m_122428_() { return getCounterClockWise(); }
    public int m_122429_() { return getStepX(); }
    public int m_122431_() { return getStepZ(); }
    public Axis m_122434_() { return getAxis(); }
    public float m_122435_() { return toYRot(); }
    public Vec3i m_122436_() { return getNormal(); }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");
        private final String name;
        Axis(String name) { this.name = name; }
        public boolean isVertical() { return this == Y; }
        public boolean isHorizontal() { return this != Y; }
        public boolean m_122478_() { return isVertical(); }
        public boolean m_122479_() { return isHorizontal(); }
        public String getName() { return name; }
        public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
        public Plane m_122480_() { return getPlane(); }
        public Plane getPlane() { return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL; }
        @Override public boolean test(Direction d) { return d != null && d.getAxis() == this; }
        @Override public String getSerializedName() { return name; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);
        private final int step;
        AxisDirection(int step) { this.step = step; }
        public int getStep() { return step; }
        public AxisDirection opposite() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final Direction[] faces;
        Plane(Direction... faces) { this.faces = faces; }
        public Direction getRandomDirection(RandomSource r) { return faces[r.nextInt(faces.length)]; }
        public Direction m_235690_(RandomSource r) { return getRandomDirection(r); }
        public Stream<Direction> stream() { return Arrays.stream(faces); }
        @Override public boolean test(Direction d) { return d != null && d.getAxis().getPlane() == this; }
        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
    }
}
