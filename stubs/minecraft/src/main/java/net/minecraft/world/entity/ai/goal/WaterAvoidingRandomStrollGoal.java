// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then the mob walks to a random nearby spot it can stand on.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double wantedX, wantedY, wantedZ;
    protected int interval = 120;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) { this.mob = mob; this.speedModifier = speedModifier; setFlags(EnumSet.of(Flag.MOVE)); }

    @Override public boolean m_8036_() {
        if (mob.isVehicle() || mob.getRandom().nextInt(interval) != 0) return false;
        wantedX = mob.getX() + mob.getRandom().nextInt(21) - 10; wantedY = mob.getY(); wantedZ = mob.getZ() + mob.getRandom().nextInt(21) - 10;
        // as the game's land strolls, only a spot over a full block (GroundPathNavigation.isStableDestination)
        BlockPos below = BlockPos.containing(wantedX, wantedY, wantedZ).below();
        return mob.level().getBlockState(below).isSolidRender(mob.level(), below);
    }
    @Override public boolean m_8045_() { return !mob.getNavigation().isDone() && !mob.isVehicle(); }
    @Override public void m_8056_() { mob.getNavigation().moveTo(wantedX, wantedY, wantedZ, speedModifier); }
    @Override public void m_8041_() { mob.getNavigation().stop(); }
}
