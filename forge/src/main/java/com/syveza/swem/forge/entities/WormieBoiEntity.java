/*
 * Defines a small pathfinding mob that GeckoLib animates. A single stroll goal that avoids water
 * moves it around. On each animation pass, one controller picks a looping move clip or idle clip
 * depending on whether the entity is moving.
 */
package com.syveza.swem.forge.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The star worm: a small creature that wanders about slowly.
 */
public class WormieBoiEntity extends PathfinderMob implements GeoEntity {

    /**
     * Both clips loop, so the current clip keeps replaying until the controller switches to the
     * other one.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation MOVE = RawAnimation.begin().thenLoop("move");

    /**
     * Created once per entity and handed back by getAnimatableInstanceCache, so GeckoLib keeps
     * this instance's animation state in this one object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WormieBoiEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the m_21552_ builder and sets f_22276_ to 10.0 and f_22279_ to 0.15 on it.
     */
    public static AttributeSupplier.Builder setCustomAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.15D);
    }

    @Override
    protected void m_8099_() {
        // The stroll goal gets speed factor 1.0, so the mob wanders at its own base speed.
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 1.0D));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the transition length in ticks between clips. The handler returns
        // setAndContinue, so the controller keeps playing, choosing MOVE while isMoving reports
        // motion and IDLE otherwise.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> event.setAndContinue(event.isMoving() ? MOVE : IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
