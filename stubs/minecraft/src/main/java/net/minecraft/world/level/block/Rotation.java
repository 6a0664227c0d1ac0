// Stand-in for Minecraft's Rotation: quarter turns around the Y axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction rotate(Direction d) {
        if (d.getAxis() == Direction.Axis.Y) return d;
        return switch (this) {
            case CLOCKWISE_90 -> d.getClockWise();
            case CLOCKWISE_180 -> d.getOpposite();
            case COUNTERCLOCKWISE_90 -> d.getCounterClockWise();
            default -> d;
        };
    }
    // Rotates an index of a circle split into n steps (e.g. a 16-step sign rotation).
    public int rotate(int v, int n) {
        int turns = this == CLOCKWISE_90 ? 1 : this == CLOCKWISE_180 ? 2 : this == COUNTERCLOCKWISE_90 ? 3 : 0;
        return (v + n * turns / 4) % n;
    }
    public Direction m_55954_(Direction d) { return rotate(d); }
    public int m_55949_(int v, int n) { return rotate(v, n); }
}
