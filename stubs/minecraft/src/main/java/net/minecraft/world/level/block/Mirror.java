// Stand-in for Minecraft's Mirror: flipping across the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    // Mirrors an index of a circle split into n steps.
    public int mirror(int v, int n) {
        int half = n / 2, r = v > half ? v - n : v;
        return switch (this) {
            case FRONT_BACK -> (n - r) % n;
            case LEFT_RIGHT -> (half - r + n) % n;
            default -> v;
        };
    }
    public Rotation getRotation(Direction d) {
        Direction.Axis a = d.getAxis();
        return this == LEFT_RIGHT && a == Direction.Axis.Z || this == FRONT_BACK && a == Direction.Axis.X ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
    public Direction mirror(Direction d) {
        if (this == FRONT_BACK && d.getAxis() == Direction.Axis.X || this == LEFT_RIGHT && d.getAxis() == Direction.Axis.Z) return d.getOpposite();
        return d;
    }
    public Rotation m_54846_(Direction d) { return getRotation(d); }
    public int m_54843_(int v, int n) { return mirror(v, n); }
}
