/*
 * Base for horse behaviors that holds the behavior id and the owning horse. It supplies no-op
 * defaults for defining synced data and for ticking, with shouldTick false, and gives subclasses
 * getData/setData shortcuts into the horse's synced entity data; save and load are left to
 * subclasses.
 */
package com.syveza.swem.entity.horse.behaviors;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractBehavior implements IBehavior {

    private final ResourceLocation id;

    protected final AbstractSwemHorse horse;

    public AbstractBehavior(ResourceLocation id, AbstractSwemHorse horse) {
        this.id = id;
        this.horse = horse;
    }

    @Override
    public void defineData(SynchedEntityData.Builder dataManager) {

    }

    /**
     * The key must already be defined on the horse's synced data, typically in defineData.
     */
    protected <T> T getData(EntityDataAccessor<T> key) {
        return this.horse.getEntityData().get(key);
    }

    protected <T> void setData(EntityDataAccessor<T> key, T value) {
        this.horse.getEntityData().set(key, value);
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
