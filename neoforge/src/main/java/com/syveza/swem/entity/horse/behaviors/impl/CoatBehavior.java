/*
 * Stores a horse's coat as the string form of its resource id in synced entity data. Each read
 * resolves that string through CoatManager, falling back to BaseCoats.WHITE (or a caller-given
 * default) when no registered coat matches. The same string is saved and loaded under "Coat".
 * Cycling to the next or previous coat and texture lookup all start from the resolved coat.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.HorseModelType;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.entity.horse.coats.BaseCoats;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseCoat;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;

public class CoatBehavior extends AbstractBehavior {
    public static final EntityDataAccessor<String> COAT = AbstractSwemHorse.defineDataId(EntityDataSerializers.STRING);

    public CoatBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("coat"), horse);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        // New horses start with the white coat.
        builder.define(COAT, BaseCoats.WHITE.id().toString());
    }

    public HorseCoat coat() {
        HorseCoat coat = CoatManager.get(ResourceLocation.parse(this.getData(COAT)));
        return coat != null ? coat : BaseCoats.WHITE;
    }

    public HorseCoat coatOrDefault(HorseCoat def) {
        HorseCoat coat = CoatManager.get(ResourceLocation.parse(this.getData(COAT)));
        return coat != null ? coat : def;
    }

    /**
     * Cycles from the resolved coat, so an unknown stored id cycles as if it were WHITE.
     */
    public void cycleNextCoat() {
        this.set(CoatManager.getNextCoat(this.coat()));
    }

    public void cyclePreviousCoat() {
        this.set(CoatManager.getPreviousCoat(this.coat()));
    }

    public void set(HorseCoat coat) {
        this.setData(COAT, coat.id().toString());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putString("Coat", this.getData(COAT));
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing key keeps the current value, white by default. A present value is stored
        // as-is, and later reads fall back to WHITE if it matches no coat.
        if (tag.contains("Coat")) {
            this.setData(COAT, tag.getString("Coat"));
        }
    }

    public ResourceLocation textureFor(HorseModelType model) {
        return this.coat().modelTexture(model);
    }

}
