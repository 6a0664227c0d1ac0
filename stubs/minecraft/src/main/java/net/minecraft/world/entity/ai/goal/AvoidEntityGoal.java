// Stand-in for Minecraft's AvoidEntityGoal: the mob runs away from the nearest entity of a class within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    protected final float maxDist;
    private final double walkSpeedModifier, sprintSpeedModifier;
    @Nullable protected T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.mob = mob; this.avoidClass = avoidClass; this.maxDist = maxDist; this.walkSpeedModifier = walkSpeed; this.sprintSpeedModifier = sprintSpeed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean m_8036_() {
        toAvoid = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3.0, maxDist), e -> e != mob && e.isAlive())) {
            double d = mob.distanceToSqr(e);
            if (d < best) { best = d; toAvoid = e; }
        }
        return toAvoid != null;
    }
    @Override public boolean m_8045_() { return !mob.getNavigation().isDone(); }
    @Override public void m_8056_() {
        // Flees straight away by maxDist; Minecraft picks a random spot farther from the threat
        // and fails without a path.
        double dx = mob.getX() - toAvoid.getX(), dz = mob.getZ() - toAvoid.getZ(), len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
        mob.getNavigation().moveTo(mob.getX() + dx / len * maxDist, mob.getY(), mob.getZ() + dz / len * maxDist, walkSpeedModifier);
    }
    @Override public void m_8041_() { toAvoid = null; }
    /**
     * Minecraft only switches between sprint and walk speed here.
     */
    @Override public void m_8037_() { if (toAvoid != null && mob.distanceToSqr(toAvoid) < 49.0) mob.getNavigation().moveTo(mob.getX() + (mob.getX() - toAvoid.getX()), mob.getY(), mob.getZ() + (mob.getZ() - toAvoid.getZ()), sprintSpeedModifier); }
}
