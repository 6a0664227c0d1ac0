/*
 * Tracks when a horse last defecated and spawns a poop entity behind it. The constructor and
 * resetTime stamp lastPoopTime with the current game time, so a new horse waits a full interval
 * before needsToPoo can be true. poo spawns the entity and resets the stamp. The timestamp is
 * saved under its own NBT key.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.PoopEntity;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.setup.EntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class PoopBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("poop");

    private long lastPoopTime;

    public static void init() {

    }

    public PoopBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
        this.resetTime();
    }

    /**
     * Uses the same gating as peeing, but starvation blocks it instead of thirst. The interval in
     * seconds times 20 gives ticks.
     */
    public boolean needsToPoo() {
        return !this.horse.getBehavior(GodBehavior.class).isGod() && this.horse.isTamed()
                && !this.horse.getNeeds().getHunger().isStarving()
                && this.horse.level().getGameTime() > this.lastPoopTime + (ServerConfig.POOP_INTERVAL_IN_SECONDS.get() * 20);
    }

    public void poo() {
        BlockPos blockPos = this.horse.blockPosition();
        PoopEntity poop = EntitySetup.HORSE_POOP_ENTITY.get().create(this.horse.level());
        // The spawn spot is one block above the horse's position, stepped one block opposite its
        // facing direction, which puts it behind the horse.
        BlockPos posToPoop = blockPos.offset(0, 1, 0).relative(this.horse.getDirection().getOpposite());
        // create may return null, but the timestamp below still updates, so needsToPoo turns false
        // for a full interval either way.
        if (poop != null) {
            poop.setPos(posToPoop.getX(), posToPoop.getY(), posToPoop.getZ());
            this.horse.level().addFreshEntity(poop);
        }
        this.lastPoopTime = this.horse.level().getGameTime();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLong("LastPooTime", this.lastPoopTime);
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        this.lastPoopTime = tag.getLong("LastPooTime");
    }

    public void resetTime() {
        this.lastPoopTime = this.horse.level().getGameTime();
    }
}
