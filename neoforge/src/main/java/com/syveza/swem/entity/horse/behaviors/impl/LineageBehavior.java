/*
 * Keeps a horse's sire, dam and offspring IDs in one synced LineageData value, saved under "Data".
 * Each setter copies the current value, changes the copy and stores it back, so the update goes
 * through entity data as a new object. load reads a fresh object from the tag and sets it the same
 * way.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.data.LineageData;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.setup.EntityDataSerializerSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;

public class LineageBehavior extends AbstractBehavior {

    public static final EntityDataAccessor<LineageData> LINEAGE = AbstractSwemHorse.defineDataId(EntityDataSerializerSetup.LINEAGE.get());

    public LineageBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("lineage"), horse);
    }

    private LineageData getLineageData() {
        return this.getData(LINEAGE);
    }

    /**
     * The copy gets its own offspring list, so the object held in synced data is never changed in
     * place. SynchedEntityData.set compares the new value with the old one, and an instance
     * changed in place would compare equal to itself and never be marked dirty.
     */
    private LineageData copyLineageData() {
        LineageData data = this.getLineageData();
        return new LineageData(data.getSire(), data.getDam(), new ArrayList<>(data.getOffspring()));
    }

    public UUID getSireId() {
        return this.getLineageData().getSire();
    }

    public UUID getDamId() {
        return this.getLineageData().getDam();
    }

    public void setSire(AbstractSwemHorse sire) {
        LineageData data = this.copyLineageData();
        // Stores the parent's UUID, not a reference to the entity.
        data.setSire(sire.getUUID());
        this.setData(LINEAGE, data);
    }

    public void setDam(AbstractSwemHorse dam) {
        LineageData data = this.copyLineageData();
        data.setDam(dam.getUUID());
        this.setData(LINEAGE, data);
    }

    public void addOffspring(AbstractSwemHorse offspring) {
        LineageData data = this.copyLineageData();
        // Each added child costs a full copy of the lineage, including the offspring list.
        data.addOffspring(offspring.getUUID());
        this.setData(LINEAGE, data);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        // Each horse starts with an empty LineageData.
        builder.define(LINEAGE, new LineageData());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // The whole lineage is written as one nested compound under "Data".
        tag.put("Data", this.getLineageData().serialize());
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // Reads into a new LineageData and sets it, so the loaded value is synced. A missing "Data"
        // key yields an empty compound from getCompound.
        LineageData data = new LineageData();
        data.deserialize(tag.getCompound("Data"));
        this.setData(LINEAGE, data);
    }

    public List<UUID> getOffspringIds() {
        return this.getLineageData().getOffspring();
    }
}
