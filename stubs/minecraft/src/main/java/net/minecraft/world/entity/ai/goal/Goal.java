// Stand-in for Minecraft's Goal: one AI behaviour a GoalSelector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public boolean canUse() { return m_8036_(); }
    /**
     * A goal that overrides neither name never starts in this stub; in Minecraft canUse is
     * abstract, so each goal must define it.
     */
    public boolean m_8036_() { return false; }
    public boolean canContinueToUse() { return m_8045_(); }
    public boolean m_8045_() { return canUse(); }
    public boolean isInterruptable() { return m_6767_(); }
    public boolean m_6767_() { return true; }
    public void start() { m_8056_(); }
    public void m_8056_() {}
    public void stop() { m_8041_(); }
    public void m_8041_() {}
    public boolean requiresUpdateEveryTick() { return m_183429_(); }
    public boolean m_183429_() { return false; }
    public void tick() { m_8037_(); }
    public void m_8037_() {}
    public void setFlags(EnumSet<Flag> set) { m_7021_(set); }
    public void m_7021_(EnumSet<Flag> set) { flags.clear(); flags.addAll(set); }
    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
