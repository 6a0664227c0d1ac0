package com.syveza.swem.data;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.util.InventoryUtil;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Snapshot of one horse that HorseDataManager writes to JSON. Fields are package-private because
 * the manager reads ownerId, isDead, dimension and horseId directly.
 */
public class HorseDataElement {
	
	
	// Horse Stuff
	
	// Ideally Should Never Change
	final UUID horseId;
	
	// Might Change Occasionally
	String horseName;
	
	// Same thing, if people get exciting
	UUID ownerId;
	String ownerName;
	ResourceLocation dimension;
	Vec3 position;
	
	// Whether its been killed or not
	boolean isDead;
	
	// Store Any Inventory Stuff
	// i.e inv, armor, ect
	CompoundTag inventoryData;
	
	// Store Saddlebag
	CompoundTag saddlebagData;
	
	// Progression
	CompoundTag progressionData;

	CompoundTag genderData;

	CompoundTag lineageData;
	
	public HorseDataElement(UUID horseId) {
		this.horseId = horseId;
	}
	
	// Update this horse's data
	public void updateDataFromHorse(SWEMHorseEntityBase horse) {
		// owner could change in weird situations !!
		if(horse.m_21805_() != null) {
			this.ownerId = horse.m_21805_();
			this.ownerName = horse.getOwnerName();
		}
		
		this.horseName = horse.m_7755_().getString();
		this.dimension = horse.m_9236_().m_46472_().m_135782_();
		this.position = horse.m_20182_();
		this.inventoryData = horse.saveInventory();

		// With no saddlebag, saddlebagData keeps whatever an earlier update stored.
		if(horse.hasSaddleBag()) {
			this.saddlebagData = InventoryUtil.saveContainer(horse.getSaddlebagInventory());
		}
		// A fresh tag on each update, so no keys from an earlier write carry over.
		this.progressionData = new CompoundTag();
		horse.progressionManager.write(progressionData);

		this.genderData = horse.getBreeding().save(new CompoundTag());
		this.lineageData = horse.getBehavior(LineageBehavior.class).save(new CompoundTag());
	}
	
	public void setDead() {
		this.isDead = true;
	}
	
	public String getName() {
		return horseName;
	}
	
	public UUID getOwnerId() {
		return ownerId;
	}
	
	public UUID getHorseId() {
		return horseId;
	}
	
}
