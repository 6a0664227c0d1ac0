/*
 * Keeps a saved record of one horse, keyed by an id that is fixed at construction, as plain values
 * plus NBT tags for its inventory, saddlebag, progression, breeding and lineage state.
 * updateDataFromHorse copies the live entity's current state into these fields, setDead flags the
 * record, and the getters read back the name, owner and horse id.
 */
package com.syveza.swem.forge.data;

import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.forge.util.InventoryUtils;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class HorseDataElement {
    /**
     * Final and only set by the constructor, so it identifies this record however often the other
     * fields are refreshed.
     */
    final UUID horseId;

    String horseName;

    UUID ownerId;

    String ownerName;

    ResourceLocation dimension;

    Vec3 position;

    boolean isDead;

    CompoundTag inventoryData;

    CompoundTag saddlebagData;

    CompoundTag progressionData;

    CompoundTag genderData;

    CompoundTag lineageData;

    public HorseDataElement(UUID horseId) {
        this.horseId = horseId;
    }


    /**
     * Overwrites every field except horseId and isDead; ownerId and ownerName change only when
     * m_21805_ is non-null, and saddlebagData only when the horse has a saddlebag, otherwise their
     * earlier values stay.
     */
    public void updateDataFromHorse(SWEMHorseEntityBase horse) {
        if (horse.m_21805_() != null) {
            this.ownerId = horse.m_21805_();
            this.ownerName = horse.getOwnerName();
        }
        this.horseName = horse.m_7755_().getString();
        this.dimension = horse.m_9236_().m_46472_().m_135782_();
        this.position = horse.m_20182_();
        this.inventoryData = horse.saveInventory();
        if (horse.hasSaddleBag()) {
            this.saddlebagData = InventoryUtils.saveContainer(horse.getSaddlebagInventory());
        }
        // A fresh tag is built before writing, so earlier progression entries are replaced rather
        // than merged.
        this.progressionData = new CompoundTag();
        horse.progressionManager.write(this.progressionData);

        BreedingBehavior breeding = horse.getBreeding();
        this.genderData = breeding.save(new CompoundTag());

        var lineage = horse.getBehavior(LineageBehavior.class);
        this.lineageData = lineage.save(new CompoundTag());
    }

    /**
     * One-way flag: nothing here sets isDead back to false.
     */
    public void setDead() {
        this.isDead = true;
    }

    public String getName() {
        return this.horseName;
    }

    public UUID getOwnerId() {
        return this.ownerId;
    }

    public UUID getHorseId() {
        return this.horseId;
    }

}
