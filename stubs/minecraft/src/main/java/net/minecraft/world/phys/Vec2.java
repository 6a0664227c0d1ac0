// Stand-in for Minecraft's Vec2: an immutable float pair.
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0, 0);
    public final float x, y;
    public final float f_82470_, f_82471_;

    public Vec2(float x, float y) { this.x = x; this.y = y; this.f_82470_ = x; this.f_82471_ = y; }
}
