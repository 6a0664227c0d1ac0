/*
 * Decides when a horse needs to poop and spawns a PoopEntity behind it. The timer starts at the
 * world's current game time when the behavior is built, is overwritten by load, and is refreshed
 * by each poo call. needsToPoo compares it with a configured interval in seconds.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.PoopEntity;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.registry.EntitySetup;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class PoopBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("poop");
    private long lastPoopTime;

    public PoopBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
        // Starts the interval at creation time, so a new horse is not due at once.
        this.resetTime();
    }

    public boolean needsToPoo() {
        // Not due while starving. The interval is converted to ticks at 20 per second.
        return !horse.getNeeds().getHunger().isStarving() && horse.m_9236_().m_46467_() > lastPoopTime + ServerConfig.POOP_INTERVAL_IN_SECONDS.get() * 20;
    }

    public void poo() {
        BlockPos horsePos = horse.m_20183_();
        PoopEntity poop = EntitySetup.HORSE_POOP_ENTITY.get().m_20615_(horse.m_9236_());
        // One block above the horse's block, then one block opposite its facing, which is behind
        // it.
        BlockPos posToPoop = horsePos.m_7918_(0, 1, 0).m_121945_(horse.m_6350_().m_122424_());
        if (poop != null) {
            // Integer block coordinates are used, so the entity is placed at the block's corner,
            // not its center.
            poop.m_6034_(posToPoop.m_123341_(), posToPoop.m_123342_(), posToPoop.m_123343_());

            horse.m_9236_().m_7967_(poop);
        }
        // Reset even if the entity could not be created.
        this.lastPoopTime = horse.m_9236_().m_46467_();
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128356_("LastPooTime", this.lastPoopTime);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        this.lastPoopTime = tag.m_128454_("LastPooTime");
    }

    public void resetTime() {
        this.lastPoopTime = horse.m_9236_().m_46467_();
    }
}
