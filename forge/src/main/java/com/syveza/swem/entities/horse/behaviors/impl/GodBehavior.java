/*
 * Stores a god-mode flag in synced entity data, off by default, changed through setGod and
 * persisted under the GodMode key.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

public class GodBehavior extends AbstractBehavior {

    /**
     * The accessor is private, so other code reads and writes the flag only through isGod and
     * setGod.
     */
    private static final EntityDataAccessor<Boolean> IS_GOD = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

    public GodBehavior(SWEMHorseEntityBase horse) {
        super(ModRef.res("god"), horse);
    }

    public boolean isGod() {
        return this.getData(GodBehavior.IS_GOD);
    }

    public void setGod(boolean isGod) {
        this.setData(GodBehavior.IS_GOD, isGod);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(GodBehavior.IS_GOD, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128379_("GodMode", this.getData(GodBehavior.IS_GOD));
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // Load overwrites whatever the default or setGod left, using the GodMode key that save
        // writes.
        this.setData(GodBehavior.IS_GOD, tag.m_128471_("GodMode"));
    }
}
