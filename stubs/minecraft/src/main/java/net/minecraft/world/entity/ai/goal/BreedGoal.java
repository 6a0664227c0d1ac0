// Stand-in for Minecraft's BreedGoal: an animal in love walks to a loving partner and breeds with it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
    protected final Animal animal;
    protected final Level level;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;
    /** partner and f_25115_ name one field; the stand-in writes both. */
    @Nullable protected Animal partner;
    @Nullable protected Animal f_25115_;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) { this(animal, speedModifier, animal.getClass()); }
    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.animal = animal; this.level = animal.level(); this.partnerClass = partnerClass; this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private void setPartner(@Nullable Animal p) { partner = p; f_25115_ = p; }

    @Override public boolean m_8036_() {
        if (!animal.isInLove()) return false;
        setPartner(getFreePartner());
        return partner != null;
    }
    @Override public boolean m_8045_() { return partner != null && partner.isAlive() && partner.isInLove() && loveTime < 60; }
    @Override public void m_8041_() { setPartner(null); loveTime = 0; }
    @Override public void m_8037_() {
        animal.getLookControl().setLookAt(partner, 10.0F, animal.getMaxHeadXRot());
        animal.getNavigation().moveTo(partner, speedModifier);
        if (++loveTime >= adjustedTickDelay(60) && animal.distanceToSqr(partner) < 9.0) breed();
    }
    /**
     * Returns ticks unchanged; Minecraft's Goal halves the delay, rounding up, unless the goal
     * updates every tick.
     */
    protected int adjustedTickDelay(int ticks) { return ticks; }

    @Nullable private Animal getFreePartner() {
        Animal best = null;
        double d = Double.MAX_VALUE;
        for (Animal a : level.getEntitiesOfClass(partnerClass, animal.getBoundingBox().inflate(8.0), a -> a != animal)) {
            if (animal.canMate(a) && animal.distanceToSqr(a) < d) { best = a; d = animal.distanceToSqr(a); }
        }
        return best;
    }

    protected void breed() { m_8026_(); }
    protected void m_8026_() { if (level instanceof ServerLevel server) animal.spawnChildFromBreeding(server, partner); }
}
