/*
 * Lets a male horse pair with a nearby mare by itself when enableNaturalBreeding is on in
 * ServerConfig. m_8036_ counts qualifying calls in timer. Once the wait is over, each call rolls a
 * 0.001 chance and looks for the closest mare it can path to. On success it stores partner and
 * resets timer, and m_8056_ calls fallInLove(null) on both horses.
 */
package com.syveza.swem.forge.entities.ai;

import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NaturalFallInLoveGoal extends Goal {
  /**
   * Picks only females that can fall in love, within 8.0; getFreePartner also inflates its search
   * box by 8.0.
   */
  private static final TargetingConditions MARE_TARGETING = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_().m_26888_(entity -> entity instanceof SWEMHorseEntityBase horse && (horse.getBreeding().isFemale() && horse.getBreeding().canFallInLove()));
  private int timer;
  private final SWEMHorseEntityBase horse;
  private SWEMHorseEntityBase partner;

  public NaturalFallInLoveGoal(SWEMHorseEntityBase horse) {
    this.horse = horse;
    this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    // The && chain short-circuits, so timer grows only on calls where breeding is on and the male
    // can fall in love. With timer starting at 0, the 201st such call is the first to pass, and
    // timer keeps climbing through failed rolls until a partner is found.
    if (ServerConfig.enableNaturalBreeding && horse.getBreeding().isMale() && horse.getBreeding().canFallInLove() && timer++ >= 200) {
      if (horse.m_217043_().m_188501_() < 0.001) {
        var partner = getFreePartner();
        if (partner != null) {
          this.partner = partner;
          this.timer = 0;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean m_8045_() {
    return this.horse.getBreeding().canFallInLove();
  }

  @Override
  public void m_8056_() {
    this.horse.getBreeding().fallInLove(null);
    this.partner.getBreeding().fallInLove(null);
  }

  @Nullable
  private SWEMHorseEntityBase getFreePartner() {

    List<? extends SWEMHorseEntityBase> mares = this.horse.m_9236_().m_45971_(SWEMHorseEntityBase.class, MARE_TARGETING, this.horse, this.horse.m_20191_().m_82400_(8.0D));

    // Starting at Double.MAX_VALUE makes the first mare always tried. A path is built only for a
    // mare nearer than the best so far, and a mare with no path or with m_77403_ false is skipped,
    // so the result is null when none qualify.
    double distance = Double.MAX_VALUE;
    SWEMHorseEntityBase closestMare = null;
    // Closest mare that can be reached by a path.
    for (SWEMHorseEntityBase mare : mares) {
      if (this.horse.m_20280_(mare) < distance) {
        var path = horse.m_21573_().m_6570_(mare, 1);

        if (path != null && path.m_77403_()) {
          closestMare = mare;
          distance = this.horse.m_20280_(mare);
        }
      }
    }

    return closestMare;
  }
}
