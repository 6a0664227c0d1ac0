/*
 * Stores a horse's parents and offspring as one LineageData value in the entity's synced data
 * under LINEAGE. Reads return the current synced value directly. Each setter copies that value,
 * changes the copy and writes it back with setData, so the stored value is replaced rather than
 * changed in place. save nests the serialized value in the given tag, and load rebuilds it from
 * there.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.data.LineageData;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.registry.EntityDataSerializerSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;

/**
 * Keeps sire, dam and offspring UUIDs in one synced LineageData value, saved under "Data".
 */
public class LineageBehavior extends AbstractBehavior {

    public static final EntityDataAccessor<LineageData> LINEAGE = SWEMHorseEntityBase.defineDataId(EntityDataSerializerSetup.LINEAGE.get());

    public LineageBehavior(SWEMHorseEntityBase horse) {
        super(ModRef.res("lineage"), horse);
    }

    /**
     * The offspring go into a new ArrayList, so adding to the copy leaves the list held by the
     * current synced value as it was until setData replaces it.
     */
    private LineageData copyLineageData() {
        LineageData data = this.getLineageData();
        return new LineageData(data.getSire(), data.getDam(), new ArrayList<>(data.getOffspring()));
    }

    private LineageData getLineageData() {
        return this.getData(LINEAGE);
    }

    public UUID getSireId() {
        return this.getLineageData().getSire();
    }

    public UUID getDamId() {
        return this.getLineageData().getDam();
    }

    /**
     * Callers get the list of the current synced value itself, not a copy as the setters use.
     */
    public List<UUID> getOffspringIds() {
        return this.getLineageData().getOffspring();
    }

    public void setSire(SWEMHorseEntityBase sire) {
        LineageData data = this.copyLineageData();
        data.setSire(sire.m_20148_());
        this.setData(LINEAGE, data);
    }

    public void setDam(SWEMHorseEntityBase dam) {
        LineageData data = this.copyLineageData();
        data.setDam(dam.m_20148_());
        this.setData(LINEAGE, data);
    }

    /**
     * Uses the same copy-then-set order as setSire, so the new child only appears in the synced
     * value once setData runs.
     */
    public void addOffspring(SWEMHorseEntityBase offspring) {
        LineageData data = this.copyLineageData();
        data.addOffspring(offspring.m_20148_());
        this.setData(LINEAGE, data);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        // An empty LineageData is the default, so getLineageData has a value to read even when
        // load never runs.
        dataManager.m_135372_(LINEAGE, new LineageData());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128365_("Data", this.getLineageData().serialize());
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // Starts from a fresh LineageData instead of the current value, so only the loaded tag
        // decides the result.
        LineageData data = new LineageData();
        data.deserialize(tag.m_128469_("Data"));
        this.setData(LINEAGE, data);
    }
}
