/*
 * Holds a synced animation name for the horse, where an empty string means no animation.
 * setAnimation works as a toggle: asking for the animation already set clears it, and isActive
 * reports whether any name is stored. The name is written to NBT and restored only when the key
 * exists.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

public class RRPAnimBehavior extends AbstractBehavior {

    /**
     * Defined with an empty default in defineData, and read and written through the behavior's
     * data accessors.
     */
    public static final EntityDataAccessor<String> ANIMATION = AbstractSwemHorse.defineDataId(EntityDataSerializers.STRING);

    public RRPAnimBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("rrp_anim"), horse);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(ANIMATION, "");
    }

    public void setAnimation(String animation) {
        String currentAnim = this.getAnimation();
        // Passing the same name twice stores the empty string, so the second call stops the
        // animation and isActive becomes false.
        if (animation.equals(currentAnim)) {
            animation = "";
        }

        this.setData(ANIMATION, animation);
    }

    public String getAnimation() {
        return this.getData(ANIMATION);
    }

    public boolean isActive() {
        return !this.getData(ANIMATION).isEmpty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putString("Animation", this.getData(ANIMATION));
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // Without the key, the value stays at its empty default.
        if (tag.contains("Animation")) {
            this.setData(ANIMATION, tag.getString("Animation"));
        }
    }
}
