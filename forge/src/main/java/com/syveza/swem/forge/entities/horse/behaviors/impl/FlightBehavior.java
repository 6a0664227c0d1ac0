/*
 * Drives a ridden horse's flight. launch starts flight and sets a 20-tick counter, and while it
 * runs tickRidden pushes the horse upward. After that, getRiddenInput turns rider input into an
 * AccelerationState, and tickRidden eases speedXZ and speedY toward that state's limits each tick
 * and sets the horse's velocity from them. getRiddenRotation adds an eased yaw offset from
 * sideways input. IS_FLYING, TURN_STATE and ACCELERATION_STATE are synced entity data, the last
 * two holding enum ordinals; speedXZ, speedY, rotation and launchCounter are plain fields kept
 * separately on each side.
 */
package com.syveza.swem.forge.entities.horse.behaviors.impl;

import com.syveza.swem.forge.ModRef;
import com.syveza.swem.forge.client.KeyBindSetup;
import com.syveza.swem.forge.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.network.protocol.SWEMPackets;
import com.syveza.swem.forge.network.protocol.game.flight.ServerBoundAccelerationFlightPacket;
import com.syveza.swem.forge.network.protocol.game.flight.ServerBoundHitWallPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class FlightBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("flight");
    public static final EntityDataAccessor<Boolean> IS_FLYING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> TURN_STATE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> ACCELERATION_STATE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

    /**
     * Declared here but not read by any code in this class.
     */
    public static final int MAX_TURN_COUNTER = 50;

    /**
     * Horizontal speed that is multiplied by the look direction in tickRidden; it is also the
     * turn-rate multiplier in getRiddenRotation.
     */
    public float speedXZ;
    /**
     * Vertical velocity set directly each ridden tick. After landing, tick reads it to detect a
     * hard impact.
     */
    public float speedY;
    /**
     * Yaw offset in degrees added to the horse's current yaw. It resets to 0 whenever the turn
     * state changes.
     */
    public float rotation;

    /**
     * Ticks of launch left. It is set to 20 by launch and counted down in tick, and isLaunching is
     * true while it is above 0.
     */
    public int launchCounter;

    public FlightBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        // Flight logic runs during launch even before IS_FLYING is read as true.
        return this.isFlying() || this.isLaunching();
    }

    @Override
    public void tick() {
        if (!this.horse.canFly()) {
            this.stopFlight(true);
            return;
        }

        // Mid-launch or airborne out of fluid, flight goes on and only the launch countdown
        // advances. Touching ground or fluid falls through to stopFlight, which does nothing while
        // launching because it is not forced.
        if (!this.horse.isInFluidType() && (this.isLaunching() || !this.horse.m_20096_())) {
            if (this.launchCounter > 0) {
                this.launchCounter--;
            }
            return;
        } else {
            this.stopFlight(false);
        }

        // Still reached on the landing tick, so a landing at below -0.75 vertical speed (for
        // example, while diving toward DIVE's -1.5) counts as a crash.
        if (this.horse.m_20096_() && this.speedY < -0.75) {
            this.onWallHit();
            return;
        }
    }

    public void launch(Vec3 initialMotion) {
        this.horse.triggerAnim("horse", "Launch");
        // Together with tick's countdown, this gives tickRidden 20 ticks of upward boost.
        this.launchCounter = 20;
        this.startFlight(initialMotion);
    }

    public void startFlight(Vec3 initialMotion) {
        if (!this.horse.m_9236_().m_5776_()) {
            this.horse.setGait(SWEMHorseEntityBase.Gait.WALK);
        }

        this.setData(IS_FLYING, true);
        // The vertical part is zeroed before taking the length. Initial motion (0.3, 0.5, 0.4)
        // gives speedXZ 0.5 and speedY 0.5.
        this.speedXZ = (float) initialMotion.m_82542_(1, 0, 1).m_82553_();
        this.speedY = (float) initialMotion.f_82480_;

        this.setData(ACCELERATION_STATE, AccelerationState.GLIDE.ordinal());
        this.rotation = 0;
        this.setData(TURN_STATE, TurnState.NONE.ordinal());
    }

    public void stopFlight(boolean force) {
        // Unless forced, flight cannot end while launching; the call returns with nothing changed.
        if (this.isLaunching() && !force) {
            return;
        }

        if (this.horse.m_9236_().m_5776_()) {
        }
        // Only the flag and the launch counter are cleared; speedXZ, speedY and rotation keep
        // their last values until the next startFlight.
        this.setData(IS_FLYING, false);
        this.launchCounter = 0;
    }

    public Vec2 getRiddenRotation(LivingEntity pEntity) {
        if (this.isLaunching()) {
            // During launch the horse keeps its current angles and ignores steering.
            return new Vec2(this.horse.m_146909_(), this.horse.m_146908_());
        }

        // Negated, so this sign decides LEFT or RIGHT through TurnState.fromMotion.
        float sidewaysMovement = -pEntity.f_20900_;

        TurnState lastTurnState = this.getTurnState();
        TurnState turnState = TurnState.fromMotion(sidewaysMovement);

        if (lastTurnState != turnState) {
            // Only the server writes the synced turn state, but each side resets its own rotation.
            if (!pEntity.m_9236_().m_5776_()) {
                this.setData(TURN_STATE, turnState.ordinal());
            }
            this.rotation = 0F;
        }

        // Rotation moves at most 1 degree per call toward a target scaled by speed. At
        // ACCELERATE's top speed of 1.5, the factor is 1 + 1.5/16 = 1.09375.
        this.rotation = Mth.m_14121_(this.rotation, (turnState.limit + (Mth.m_14205_(turnState.limit))) * (1 + this.speedXZ / 16), 1);

        return new Vec2(this.horse.m_146909_(), this.horse.m_146908_() + this.rotation);
    }

    public Vec3 getRiddenInput(Player pPlayer, Vec3 pTravelVector) {
        if (this.isLaunching()) {
            return pTravelVector;
        }

        // Forward input decides the state family. Positive picks RISE with the rise key, DIVE with
        // the dive key, or ACCELERATE. Otherwise ELEVATE, FLUTTER, FLOAT when moving backward, or
        // GLIDE when neither key is held.
        float forwardMovement = pPlayer.f_20902_;

        AccelerationState accelerationState = AccelerationState.GLIDE;
        if (forwardMovement > 0) {
            accelerationState = AccelerationState.ACCELERATE;
            if (KeyBindSetup.RISE_FLIGHT.m_90857_()) {
                accelerationState = AccelerationState.RISE;
            } else if (KeyBindSetup.DIVE_FLIGHT.m_90857_()) {
                accelerationState = AccelerationState.DIVE;
            }
        } else {
            if (forwardMovement < 0) {
                accelerationState = AccelerationState.FLOAT;
            }
            if (KeyBindSetup.RISE_FLIGHT.m_90857_()) {
                accelerationState = AccelerationState.ELEVATE;
            } else if (KeyBindSetup.DIVE_FLIGHT.m_90857_()) {
                accelerationState = AccelerationState.FLUTTER;
            }
        }

        this.setData(ACCELERATION_STATE, accelerationState.ordinal());
        // Runs every call with no change check, so the server gets the chosen state each time
        // input is read.
        SWEMPackets.sendToServer(new ServerBoundAccelerationFlightPacket(accelerationState));

        return pTravelVector;
    }

    public void tickRidden(Player pPlayer, Vec3 pTravelVector) {

        // Launch boost by counter value: 20 and 19 add 0.43, 18 to 15 add 0.07, and 14 to 1 add
        // 0.05 to the current vertical motion.
        if (this.launchCounter > 0) {

            double launchMotion = 0.05;
            if (this.launchCounter >= 19) {
                launchMotion = 0.43;
            } else if (this.launchCounter >= 15) {
                launchMotion = 0.07;
            }
            this.horse.m_20256_(this.horse.m_20184_().m_82520_(0, launchMotion, 0));
            return;
        }

        AccelerationState accelerationState = this.getAccelerationState();

        // Each speed moves toward the state's limit by at most its step per tick. Going from GLIDE
        // to ACCELERATE raises speedXZ from 0.2 to 1.5 in steps of 0.015, which takes about 87
        // ticks.
        this.speedXZ = Mth.m_14121_(this.speedXZ, accelerationState.limitXZ, accelerationState.stepXZ);
        this.speedY = Mth.m_14121_(this.speedY, accelerationState.limitY, accelerationState.stepY);

        // Velocity is replaced, not added to: horizontal follows the look direction scaled by
        // speedXZ, and vertical is speedY.
        this.horse.m_20334_(this.horse.m_20154_().f_82479_ * this.speedXZ, this.speedY, this.horse.m_20154_().f_82481_ * this.speedXZ);

        // Only the client detects a collision above 0.5 horizontal speed, and it reports this to
        // the server in a packet.
        if (this.horse.m_9236_().f_46443_ && this.horse.f_19862_ && this.speedXZ > 0.5) {
            SWEMPackets.sendToServer(new ServerBoundHitWallPacket());
        }
    }

    public void onWallHit() {
        // Penalties apply only on the server: two 100-tick effects at amplifier 2 on the horse, a
        // 40-tick effect on the rider if there is one, and 7 affinity XP removed.
        if (!this.horse.m_9236_().m_5776_()) {
            this.horse.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            this.horse.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2));

            Player player = this.horse.getControllingPlayer();
            if (player != null) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 1));
            }
            this.horse.progressionManager.getAffinityLeveling().removeXp(7);
        }
    }

    public AccelerationState getAccelerationState() {
        // Indexes values() by ordinal, so the stored int must be a valid ordinal, and reordering
        // constants changes what synced values mean.
        return AccelerationState.values()[this.getData(ACCELERATION_STATE)];
    }

    public void setAccelerationState(AccelerationState state) {
        this.setData(ACCELERATION_STATE, state.ordinal());
    }

    public TurnState getTurnState() {
        return TurnState.values()[this.getData(TURN_STATE)];
    }

    public boolean isLaunchingOrFlying() {
        return this.isLaunching() || this.isFlying();
    }

    public boolean isFlying() {
        return this.getData(IS_FLYING);
    }

    public boolean isLaunching() {
        return this.launchCounter > 0;
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        // Defaults match startFlight's reset: not flying, no turn, gliding.
        dataManager.m_135372_(IS_FLYING, false);
        dataManager.m_135372_(TURN_STATE, TurnState.NONE.ordinal());
        dataManager.m_135372_(ACCELERATION_STATE, AccelerationState.GLIDE.ordinal());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {

    }

    public enum AccelerationState {
        GLIDE("Glide", 0.2F, -0.1F, 0.01F, 0.03F),
        ACCELERATE("Accelerate", 1.5F, 0F, 0.015F, 0.02F),
        FLOAT("Float", 0F, -0.01F, 0.025F, 0.1F),
        ELEVATE("Elevate", 0F, 0.3F, 0.025F, 0.1F),
        FLUTTER("Flutter", 0F, -0.3F, 0.025F, 0.1F),
        RISE("Rise", 0.8F, 0.4F, 0.05F, 0.075F),
        DIVE("Dive", 0.5F, -1.5F, 0.025F, 0.02F);

        public final String name;
        // Horizontal speed.
        private final float limitXZ; // Limit for each acceleration state.
        /**
         * Target vertical speed. Negative values sink and positive values climb.
         */
        private final float limitY;

        /**
         * Largest change per tick toward limitXZ; stepY does the same for limitY.
         */
        private final float stepXZ;
        private final float stepY;

        AccelerationState(String name, float limitXZ, float limitY, float stepXZ, float stepY) {
            this.name = name;
            this.limitXZ = limitXZ;
            this.limitY = limitY;
            this.stepXZ = stepXZ;
            this.stepY = stepY;
        }
    }

    public enum TurnState {
        NONE("Float", 0),
        LEFT("Bank Left", -3),
        RIGHT("Bank Right", 3);

        public final String name;
        private final float limit;

        TurnState(String name, int limit) {
            this.name = name;
            this.limit = limit;
        }

        public static TurnState fromMotion(double motion) {
            // Only exactly zero input counts as no turn.
            if (motion == 0) {
                return NONE;
            } else if (motion < 0) {
                return LEFT;
            } else {
                return RIGHT;
            }
        }
    }
}
