// Stand-in for Minecraft's TargetingConditions: range and filter deciding whether one entity may target another.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }

    public static TargetingConditions forCombat() { return new TargetingConditions(true); }
    public static TargetingConditions forNonCombat() { return new TargetingConditions(false); }
    public static TargetingConditions m_148353_() { return forNonCombat(); }
    public TargetingConditions range(double range) { this.range = range; return this; }
    public TargetingConditions m_26883_(double range) { return range(range); }
    public TargetingConditions ignoreLineOfSight() { checkLineOfSight = false; return this; }
    public TargetingConditions m_148355_() { return ignoreLineOfSight(); }
    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) { this.selector = selector; return this; }
    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) { return selector(selector); }

    public boolean test(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.isAlive()) return false;
        if (combat && target.isInvulnerable()) return false;
        if (selector != null && !selector.test(target)) return false;
        // Never checks line of sight, so ignoreLineOfSight changes nothing; Minecraft checks it
        // for mob sources and scales combat range by target visibility.
        return source == null || range < 0.0 || source.distanceToSqr(target) <= range * range;
    }
}
