/*
 * Base for horse behaviors that keeps a fixed id and the owning horse and supplies empty defaults:
 * defineData and tick do nothing, and shouldTick answers false.
 */
package com.syveza.swem.entities.horse.behaviors;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

/**
 * save and load stay abstract here, so each concrete subclass must supply its own persistence.
 */
public abstract class AbstractBehavior implements IBehavior {

    private final ResourceLocation id;
    protected final SWEMHorseEntityBase horse;

    public AbstractBehavior(ResourceLocation id, SWEMHorseEntityBase horse) {
        this.id = id;
        this.horse = horse;
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
    }

    /**
     * getData and setData pass the key through the horse's m_20088_() object, so subclasses read
     * and write its synced values without reaching into the horse.
     */
    protected <T> T getData(EntityDataAccessor<T> key) {
        return this.horse.m_20088_().m_135370_(key);
    }

    protected <T> void setData(EntityDataAccessor<T> key, T value) {
        this.horse.m_20088_().m_135381_(key, value);
    }

    @Override
    public boolean shouldTick() {
        return false;
    }

    @Override
    public void tick() {
    }

    @Override
    public ResourceLocation getId() {
        return this.id;
    }
}
