// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier on an entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;
    private final boolean ambient, visible, showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0, false, true, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration) { this(Holder.direct(effect), duration); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(Holder.direct(effect), duration, amplifier); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(Holder.direct(effect), duration, amplifier, ambient, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this(Holder.direct(effect), duration, amplifier, ambient, visible, showIcon); }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int m_19557_() { return getDuration(); }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { return duration == -1 || --duration > 0; }
    /** Takes the stronger/longer of two instances of the same effect; true if this changed. */
    boolean update(MobEffectInstance other) {
        boolean changed = false;
        // Unlike the game, ambient, visible and icon flags are never taken over, no weaker effect
        // is kept hidden for later, and raw durations are compared, so an infinite (-1) duration
        // loses to any finite one.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && other.duration > duration) { duration = other.duration; changed = true; }
        return changed;
    }
    public boolean m_19558_(MobEffectInstance other) { return update(other); }
}
