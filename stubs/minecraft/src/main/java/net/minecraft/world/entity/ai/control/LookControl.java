// Stand-in for Minecraft's LookControl: turns a mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Turns instantly, ignoring yMax and xMax; Minecraft turns gradually within those limits.
     */
    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        double dx = x - mob.getX(), dy = y - mob.getEyeY(), dz = z - mob.getZ();
        mob.yHeadRot = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.setXRot((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
    }
    public void m_24950_(double x, double y, double z, float yMax, float xMax) { setLookAt(x, y, z, yMax, xMax); }
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ(), yMax, xMax); }
}
