/*
 * Holds a saved snapshot of one horse, keyed by a UUID fixed at construction. The snapshot covers
 * owner, name, dimension, position, a dead flag, and NBT copies of inventory, progression,
 * breeding and lineage state. updateDataFromHorse refreshes it from a live horse entity. The
 * package-private fields let HorseDataManager read them directly and Gson write them to JSON. Once
 * setDead marks a record, nothing here clears the flag.
 */
package com.syveza.swem.data;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.impl.LineageBehavior;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class HorseDataElement {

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

    public void updateDataFromHorse(AbstractSwemHorse horse, HolderLookup.Provider registries) {
        // Owner fields are only overwritten when the horse has an owner, so a horse that loses its
        // owner keeps the last recorded one.
        if (horse.getOwnerUUID() != null) {
            this.ownerId = horse.getOwnerUUID();
            this.ownerName = horse.getOwnerName();
        }

        this.horseName = horse.getName().getString();
        this.dimension = horse.level().dimension().location();
        this.position = horse.position();

        this.inventoryData = horse.saveInventory();

        // A fresh tag is used on each update so that keys from an earlier write cannot linger.
        this.progressionData = new CompoundTag();
        horse.progressionManager.write(this.progressionData, registries);

        var breeding = horse.getBreeding();
        this.genderData = breeding.save(new CompoundTag(), registries);

        var lineage = horse.getBehavior(LineageBehavior.class);
        this.lineageData = lineage.save(new CompoundTag(), registries);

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

    public Vec3 getPosition() {
        return position;
    }
}
