/*
 * A horse-dropped pile that turns into one POOP item stack and removes itself through
 * dropAndRemove, reached three ways: a hit from anything but drowning or a non-building player, a
 * horse bumping it, or about 100 wet seconds. The washedAway and stepDelay counters are kept by
 * serverAiStep each server tick and read by doPush.
 */
package com.syveza.swem.entity;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.setup.ItemSetup;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A pile a horse leaves behind. It drops one POOP item when it is hit, when a horse steps on it
 * (a 10% chance, then a 20-tick wait), or after lying in water or rain for a while.
 */
public class PoopEntity extends LivingEntity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Seconds counted while wet, sampled once every 20 game ticks; 100 counts is about 2000 ticks.
     */
    private int washedAway = 0;
    /**
     * Ticks left before a horse bump may roll again; 0 means a bump can roll.
     */
    private int stepDelay = 0;

    public PoopEntity(EntityType<? extends PoopEntity> type, Level level) {
        super(type, level);
        // Renders the pile even when its bounds lie outside the view frustum.
        this.noCulling = true;
        // Random body yaw from 0 up to 360 degrees, so piles face different ways.
        this.setYBodyRot(this.getRandom().nextFloat() * 360.0F);
    }

    public static AttributeSupplier.Builder createPoopyAttributes() {
        return LivingEntity.createLivingAttributes();
    }

    /**
     * Players that may not build cannot break it, and drowning does not hurt it.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.getEntity() instanceof Player player && !player.mayBuild()) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_DROWNING)) {
            return false;
        }
        this.dropAndRemove();
        return true;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Matches the drowning check in hurt.
        return source.is(DamageTypeTags.IS_DROWNING) || super.isInvulnerableTo(source);
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void doPush(Entity entity) {
        // Only SWEM horses trigger it: on an idle bump a 10% roll drops the item, and a failed
        // roll arms a 20-tick wait, so at most one roll per second.
        if (entity instanceof AbstractSwemHorse) {
            if (this.stepDelay == 0 && this.getRandom().nextFloat() <= 0.1F) {
                this.dropAndRemove();
            } else if (this.stepDelay == 0) {
                this.stepDelay = 20;
            }
        }
    }

    /**
     * Counts one each second it lies in water or rain; at 100 it washes away.
     */
    @Override
    protected void serverAiStep() {
        // No return follows, so the wet count below still runs on this final step.
        if (this.washedAway >= 100) {
            this.dropAndRemove();
        }
        // Counts only when the game time falls on a 20-tick boundary while wet, not every wet
        // tick.
        if (this.isInWaterOrRain() && this.level().getGameTime() % 20L == 0L) {
            ++this.washedAway;
        }
        // Counts down one per tick and stops at zero.
        this.stepDelay = Math.max(0, this.stepDelay - 1);
    }

    private void dropAndRemove() {
        // The item is spawned before removal, so each call yields exactly one item.
        this.spawnAtLocation(new ItemStack(ItemSetup.POOP.get()));
        this.remove(Entity.RemovalReason.KILLED);
    }

    @Override
    public boolean attackable() {
        return false;
    }

    @Override
    public boolean isAffectedByPotions() {
        return false;
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler always returns STOP, so this controller never plays an animation.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
