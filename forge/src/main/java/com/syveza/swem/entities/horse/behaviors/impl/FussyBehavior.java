/*
 * Holds a per-horse fussy flag in synced entity data. The flag is picked at random when the data
 * is defined and is persisted under IsFussy, so a loaded horse gets its saved value back.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

public class FussyBehavior extends AbstractBehavior {

	private static final EntityDataAccessor<Boolean> IS_FUSSY = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

	public FussyBehavior(SWEMHorseEntityBase horse) {
		super(ModRef.res("fussy"), horse);
	}

	/**
	 * No setter exists here; after definition, only load changes the flag.
	 */
	public boolean isFussy() {
		return this.getData(FussyBehavior.IS_FUSSY);
	}

	@Override
	public void defineData(SynchedEntityData dataManager) {
		// The initial value comes from m_188499_ on the horse's random source; load replaces it
		// for horses that were saved.
		dataManager.m_135372_(FussyBehavior.IS_FUSSY, this.horse.m_217043_().m_188499_());
	}

	@Override
	public CompoundTag save(CompoundTag tag) {
		tag.m_128379_("IsFussy", this.getData(FussyBehavior.IS_FUSSY));
		return tag;
	}

	@Override
	public void load(CompoundTag tag) {
		this.setData(FussyBehavior.IS_FUSSY, tag.m_128471_("IsFussy"));
	}

}
