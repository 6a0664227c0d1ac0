// Stand-in for Minecraft's PanicGoal: a hurt mob runs to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX, posY, posZ;

    public PanicGoal(PathfinderMob mob, double speedModifier) { this.mob = mob; this.speedModifier = speedModifier; setFlags(EnumSet.of(Flag.MOVE)); }

    @Override public boolean m_8036_() { return mob.getLastHurtByMob() != null && mob.hurtTime > 0 && findRandomPosition(); }
    protected boolean findRandomPosition() {
        // Always succeeds at the same height; Minecraft's random position search may find none.
        posX = mob.getX() + mob.getRandom().nextInt(11) - 5; posY = mob.getY(); posZ = mob.getZ() + mob.getRandom().nextInt(11) - 5;
        return true;
    }
    @Override public void m_8056_() { mob.getNavigation().moveTo(posX, posY, posZ, speedModifier); }
    @Override public boolean m_8045_() { return !mob.getNavigation().isDone(); }
}
