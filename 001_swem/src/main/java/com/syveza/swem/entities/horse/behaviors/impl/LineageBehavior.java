package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;

/**
 * Keeps the sire, dam and offspring of a horse by UUID, saved under "Data".
 */
public class LineageBehavior extends AbstractBehavior {

    private UUID sire;
    private UUID dam;
    private final List<UUID> offspring = new ArrayList<>();

    public LineageBehavior(SWEMHorseEntityBase horse) {
        super(ModRef.res("lineage"), horse);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        CompoundTag data = new CompoundTag();
        if (this.sire != null) {
            data.m_128362_("Sire", this.sire);
        }
        if (this.dam != null) {
            data.m_128362_("Dam", this.dam);
        }
        ListTag children = new ListTag();
        for (UUID id : this.offspring) {
            children.add(NbtUtils.m_129226_(id));
        }
        data.m_128365_("Offspring", children);
        tag.m_128365_("Data", data);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        CompoundTag data = tag.m_128469_("Data");
        this.sire = data.m_128403_("Sire") ? data.m_128342_("Sire") : null;
        this.dam = data.m_128403_("Dam") ? data.m_128342_("Dam") : null;
        this.offspring.clear();
        for (Tag child : data.m_128437_("Offspring", 11)) {
            this.offspring.add(NbtUtils.m_129233_(child));
        }
    }
}
