/*
 * Keeps a horse's coat as a coat id string in one entity data entry and resolves it through
 * CoatManager whenever it is read. coat() falls back to BaseCoats.WHITE for an id CoatManager does
 * not know, and coatOrDefault lets the caller pick the fallback. Cycling steps from the resolved
 * coat to the next or previous one and stores that coat's id.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.entities.horse.coats.BaseCoats;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseCoat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public class CoatBehavior extends AbstractBehavior {

    // Current coat of the horse
    public static final EntityDataAccessor<String> COAT =
            SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135030_);

    public CoatBehavior(SWEMHorseEntityBase horse) {
        super(ModRef.res("coat"), horse);
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        dataManager.m_135372_(COAT, BaseCoats.WHITE.id().toString());
    }

    public HorseCoat coat() {
        // An unknown id, such as one loaded from a tag, resolves to WHITE here, so cycling from it
        // starts at WHITE.
        HorseCoat coat = CoatManager.get(new ResourceLocation(this.getData(COAT)));
        if (coat != null)
            return coat;

        return BaseCoats.WHITE;
    }

    public HorseCoat coatOrDefault(HorseCoat def) {
        HorseCoat coat = CoatManager.get(new ResourceLocation(this.getData(COAT)));

        return coat != null ? coat : def;
    }

    public void cycleNextCoat() {
        set(CoatManager.getNextCoat(this.coat()));
    }

    public void cyclePreviousCoat() {
        set(CoatManager.getPreviousCoat(this.coat()));
    }

    public void set(HorseCoat coat) {
        this.setData(COAT, coat.id().toString());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("Coat", this.getData(COAT));
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        // Without a Coat key the current value, WHITE's id by default, is kept.
        if (tag.m_128441_("Coat")) {
            String id = tag.m_128461_("Coat");

            this.setData(COAT, id);
        }
    }

    public ResourceLocation coatTexture() {
        // The texture comes from the resolved coat, so an unknown id shows WHITE's texture.
        return this.coat().getTexture();
    }
}
