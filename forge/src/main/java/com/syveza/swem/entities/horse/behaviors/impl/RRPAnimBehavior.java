/*
 * Holds an animation name in a synced string, empty by default, that setAnimation toggles.
 * isActive reports whether the value is non-empty, and the name is saved under the Animation key.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

public class RRPAnimBehavior extends AbstractBehavior {

    public static final EntityDataAccessor<String> ANIMATION = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135030_);

    public RRPAnimBehavior(SWEMHorseEntityBase horse) {
        super(ModRef.res("rrp_anim"), horse);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(RRPAnimBehavior.ANIMATION, "");
    }

    public void setAnimation(String animation) {
        /*
        Set the animation to an empty string if it's the same
        as the current animation. This will make the animation
        reset to default state.
         */
        String currentAnim = this.getAnimation();
        // A null argument throws here, because equals is called on it.
        if (animation.equals(currentAnim)) animation = "";
        this.setData(RRPAnimBehavior.ANIMATION, animation);
    }

    public String getAnimation() {
        return this.getData(RRPAnimBehavior.ANIMATION);
    }

    public boolean isActive() {
        return !this.getData(RRPAnimBehavior.ANIMATION).isEmpty();
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // The value is written even when it is empty.
        tag.m_128359_("Animation", this.getData(RRPAnimBehavior.ANIMATION));
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // When the key is absent, the current value is kept rather than cleared.
        if (tag.m_128441_("Animation"))
            this.setData(RRPAnimBehavior.ANIMATION, tag.m_128461_("Animation"));
    }
}
