/*
 * Models a dropping as a living entity with no equipment. It turns back into a POOP item stack and
 * removes itself in three cases: when an accepted damage source hits it, when a horse touches it
 * and wins a roll of about one in ten, or once washedAway reaches 100. m_6140_ both counts
 * washedAway up and runs stepDelay down, so it also sets the timing of the contact rolls.
 */
package com.syveza.swem.forge.entities;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.registry.ItemSetup;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PoopEntity extends LivingEntity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, true);
    /**
     * Only ever increases and is never reset in this class, so separate periods under m_20070_ add
     * up.
     */
    private int washedAway = 0;
    /**
     * Drops by one per m_6140_ call, down to 0. While it is above 0, contact with a horse does
     * nothing.
     */
    private int stepDelay = 0;

    public PoopEntity(EntityType<? extends PoopEntity> type, Level world) {
        super(type, world);
        this.m_274367_(0.0f);
        this.f_19811_ = true;
        this.m_5618_(this.m_217043_().m_188501_());
    }

    /**
     * Returns a new one-element list holding ItemStack.f_41583_. m_6844_ returns that same
     * constant for every slot, and m_8061_ discards whatever it is given.
     */
    @Override
    public Iterable<ItemStack> m_6168_() {
        return NonNullList.m_122780_(1, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slotIn) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot slotIn, ItemStack stack) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Runs each time a spawn packet is requested, before NetworkHooks builds the packet.
        this.m_19915_(this.m_217043_().m_188503_(360), this.m_20155_().f_82470_);
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit whose m_7640_ entity is a Player is refused unless m_36326_ is true for that
        // player. Sources in the f_268581_ tag are refused as well.
        if (source.m_7640_() instanceof Player player && !player.m_36326_()) {
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268581_)) {
            return false;
        }
        // Any other hit removes the entity in a single step, whatever the amount, and drops one
        // POOP stack.
        this.m_19983_(new ItemStack(ItemSetup.POOP.get()));
        this.m_142687_(Entity.RemovalReason.KILLED);

        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entityIn) {
        if (entityIn instanceof SWEMHorseEntityBase) {
            if (this.stepDelay == 0 && Math.random() <= 0.1) {
                this.m_19983_(new ItemStack(ItemSetup.POOP.get()));
                this.m_142687_(Entity.RemovalReason.KILLED);
            } else if (this.stepDelay == 0) {
                // A failed roll starts the 20-call delay; contact while it runs leaves it alone, so
                // a horse that stays in contact rolls again once it has run out.
                this.stepDelay = 20;
            }
        }
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        // Sources in the f_268581_ tag count as invulnerable here and are also turned away in
        // m_6469_.
        return pSource.m_269533_(DamageTypeTags.f_268581_) || super.m_6673_(pSource);
    }

    @Override
    protected void m_6140_() {
        // The threshold check runs before the increment. The drop therefore happens on the call
        // after the count first reaches 100.
        if (this.washedAway >= 100) {
            this.m_19983_(new ItemStack(ItemSetup.POOP.get()));
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
        // Being under m_20070_ is not enough on its own: only calls where the level's m_46467_
        // value is a multiple of 20 add one, so most calls leave the count unchanged.
        if (this.m_20070_() && (this.m_9236_().m_46467_() % 20L == 0L)) {
            ++this.washedAway;
        }
        this.stepDelay = Math.max(0, this.stepDelay - 1);
    }

    @Override
    public boolean m_5789_() {
        return false;
    }

    @Override
    public boolean m_5801_() {
        return false;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return null;
    }

    // GeckoLib animation stuff

    public <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        // Returns STOP for every state, so the controller registered below never plays an
        // animation.
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 0 and this::predicate. Which animations play is decided in
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
