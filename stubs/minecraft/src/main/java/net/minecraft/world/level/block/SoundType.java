// Stand-in for Minecraft's SoundType: a block's break/step/place sounds (volume and pitch only; nothing plays).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType DEEPSLATE = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F);
    public static final SoundType AMETHYST_CLUSTER = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56756_ = AMETHYST_CLUSTER;
    public static final SoundType f_56736_ = WOOD;
    public static final SoundType f_56742_ = STONE;

    public final float volume, pitch;

    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    /**
     * The event getters return null here; Minecraft's sound types return their registered sound
     * events.
     */
    public SoundEvent getBreakSound() { return null; }
    public SoundEvent getPlaceSound() { return null; }
    public SoundEvent getStepSound() { return null; }
    public SoundEvent m_56776_() { return getStepSound(); }
    public SoundEvent m_56775_() { return getBreakSound(); }
    public SoundEvent m_56777_() { return getPlaceSound(); }
    public float m_56773_() { return getVolume(); }
    public float m_56774_() { return getPitch(); }
}
