/*
 * Drives a horse's flight. launch seeds the speeds and starts a 20-tick launch. tickRidden turns
 * the synced acceleration state into horizontal and vertical velocity. getRiddenRotation turns
 * sideways input into a banking yaw offset, and tick ends the flight in fluid, when the horse can
 * no longer fly, or when m_20096_ is set outside a launch. IS_FLYING, TURN_STATE and
 * ACCELERATION_STATE live in synced entity data, while speedXZ, speedY, rotation and launchCounter
 * are plain fields kept separately on each side. While launching, rider input and turning are
 * ignored and only a fixed upward boost is applied.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.forge.client.KeyBindSetup;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.flight.ServerBoundAccelerationFlightPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundHitWallPacket;
import com.syveza.swem.network.protocol.game.flight.ServerBoundSetFlightPacket;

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

    /**
     * Synced flag read by isFlying; together with launchCounter it decides through shouldTick
     * whether tick runs at all.
     */
    public static final EntityDataAccessor<Boolean> IS_FLYING = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);
    /**
     * TURN_STATE and ACCELERATION_STATE hold enum ordinals, so reordering the constants of either
     * enum changes what already synced values mean.
     */
    public static final EntityDataAccessor<Integer> TURN_STATE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> ACCELERATION_STATE = SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

    public static final int MAX_TURN_COUNTER = 50;

    /**
     * Horizontal speed along the horse's m_20154_ vector, recomputed on each ridden tick from the
     * acceleration state and seeded by startFlight.
     */
    public float speedXZ;
    /**
     * Vertical motion, set directly as the y velocity in tickRidden; it keeps its last value after
     * flight stops, which tick relies on for the crash check.
     */
    public float speedY;
    /**
     * Yaw offset added in getRiddenRotation; reset to 0 when flight starts and whenever the turn
     * state changes, so each bank builds up from zero.
     */
    public float rotation;
    /**
     * Set to 20 by launch and counted down once per tick. While it is above zero, isLaunching is
     * true, rider input is ignored and stopFlight does nothing unless forced.
     */
    public int launchCounter;

    public FlightBehavior(SWEMHorseEntityBase horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        return this.isFlying() || this.isLaunching();
    }

    @Override
    public void tick() {
        // Stop flight if the horse can no longer fly
        if (!this.horse.canFly()) {
            // Forced, so an active launch cannot keep a horse that lost the ability to fly in the
            // air.
            this.stopFlight(true);
            return;
        }
        // Stop flight if landed or in water, otherwise count down the launch and reset fall distance unless falling fast
        if (this.horse.isInFluidType() || (!this.isLaunching() && this.horse.m_20096_())) {
            this.stopFlight(false);
        } else {
            // launchCounter is counted down only on this branch, so the launch lasts 20 calls of
            // this branch.
            if (this.launchCounter > 0) this.launchCounter--;
            if (this.speedY > -0.3) this.horse.m_183634_();
            return;
        }

        // Reached only after stopFlight(false) on the first branch; a vertical speed below -0.75
        // while m_20096_ is set counts as a crash.
        if (this.horse.m_20096_() && this.speedY < -0.75) {
            this.onWallHit();
            return;
        }
    }

    public void launch(Vec3 initialMotion) {
        this.horse.triggerAnim("horse", HorseAnimations.Keys.LAUNCH);
        // tickRidden reads this counter to pick the launch boost, and tick counts it down.
        this.launchCounter = 20;
        this.startFlight(initialMotion);
    }

    public void startFlight(Vec3 initialMotion) {
        // The gait is set only where m_5776_ is false, the same check stopFlight uses to decide
        // whether to send a server-bound packet.
        if (!this.horse.m_9236_().m_5776_()) this.horse.setGait(SWEMHorseEntityBase.Gait.WALK);
        this.setData(FlightBehavior.IS_FLYING, true);
        this.speedXZ = (float) initialMotion.m_82542_(1, 0, 1).m_82553_();
        this.speedY = (float) initialMotion.f_82480_;
        // Turn and acceleration state go back to NONE and GLIDE so a new flight does not inherit
        // the previous one's input.
        this.setData(FlightBehavior.ACCELERATION_STATE, FlightBehavior.AccelerationState.GLIDE.ordinal());
        this.rotation = 0;
        this.setData(FlightBehavior.TURN_STATE, FlightBehavior.TurnState.NONE.ordinal());
    }

    public void stopFlight(boolean force) {
        // Do not stop flight if launching, unless forced
        if (this.isLaunching() && !force) {
            return;
        }

        if (this.horse.m_9236_().m_5776_()) {
            SWEMPackets.sendToServer(new ServerBoundSetFlightPacket(false));
        }
        this.setData(FlightBehavior.IS_FLYING, false);
        // Clearing the counter means a forced stop also ends any launch at once.
        this.launchCounter = 0;
    }

    public Vec2 getRiddenRotation(LivingEntity entity) {
        // During launch the horse keeps its current rotation, and TURN_STATE and rotation are left
        // untouched.
        if (this.isLaunching()) {
            return new Vec2(this.horse.m_146909_(), this.horse.m_146908_());
        }

        // The input is negated, so a positive f_20900_ maps to LEFT and a negative one to RIGHT.
        float sidewaysMovement = -entity.f_20900_;
        FlightBehavior.TurnState lastTurnState = this.getTurnState();
        FlightBehavior.TurnState turnState = FlightBehavior.TurnState.fromMotion(sidewaysMovement);
        if (lastTurnState != turnState) {
            // Only the side where m_5776_ is false writes TURN_STATE; both sides reset rotation
            // locally.
            if (!entity.m_9236_().m_5776_()) this.setData(FlightBehavior.TURN_STATE, turnState.ordinal());
            this.rotation = 0.0F;
        }

        // The target scales with horizontal speed: at speedXZ 1.5 the factor is 1 + 1.5/16 =
        // 1.09375, and at 0 it is 1.
        this.rotation = Mth.m_14121_(this.rotation, (turnState.limit + Mth.m_14205_(turnState.limit)) * (1.0f + (speedXZ / 16.0f)), 1.0f);

        return new Vec2(this.horse.m_146909_(), this.horse.m_146908_() + this.rotation);
    }

    public Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        // Prevent controlling movement while launching
        if (this.isLaunching()) {
            return travelVector;
        }

        // Acceleration state
        float forwardMovement = player.f_20902_;
        // With forward input, ACCELERATE is refined to RISE or DIVE; without it, GLIDE (or FLOAT
        // when the input is negative) becomes ELEVATE or FLUTTER. In both cases the rise key wins
        // if both keys are held.
        FlightBehavior.AccelerationState accelerationState = FlightBehavior.AccelerationState.GLIDE;
        if (forwardMovement > 0.0f) {
            accelerationState = FlightBehavior.AccelerationState.ACCELERATE;
            if (KeyBindSetup.RISE_FLIGHT.m_90857_()) {
                accelerationState = FlightBehavior.AccelerationState.RISE;
            } else if (KeyBindSetup.DIVE_FLIGHT.m_90857_()) {
                accelerationState = FlightBehavior.AccelerationState.DIVE;
            }
        } else {
            if (forwardMovement < 0.0f) {
                accelerationState = FlightBehavior.AccelerationState.FLOAT;
            }
            if (KeyBindSetup.RISE_FLIGHT.m_90857_()) {
                accelerationState = FlightBehavior.AccelerationState.ELEVATE;
            } else if (KeyBindSetup.DIVE_FLIGHT.m_90857_()) {
                accelerationState = FlightBehavior.AccelerationState.FLUTTER;
            }
        }

        // The state is written locally and sent to the server on every call, even when it has not
        // changed.
        this.setData(FlightBehavior.ACCELERATION_STATE, accelerationState.ordinal());
        SWEMPackets.sendToServer(new ServerBoundAccelerationFlightPacket(accelerationState));

        // The travel vector is returned unchanged; the actual motion is set in tickRidden.
        return travelVector;
    }

    public void tickRidden(Player player, Vec3 travelVector) {
        // The boost depends on the counter: 20 or 19 adds 0.43, 18 to 15 adds 0.07, and 14 to 1
        // adds 0.05 to vertical motion, with no acceleration state applied.
        if (launchCounter > 0) {
            double launchMotion = 0.05;
            if (launchCounter >= 19) {
                launchMotion = 0.43;
            } else if (launchCounter >= 15) {
                launchMotion = 0.07;
            }
            this.horse.m_20256_(this.horse.m_20184_().m_82520_(0, launchMotion, 0));
            return;
        }
        // Without HORSE_ARMOR tack, every limit and step is halved; for example, ACCELERATE's
        // limitXZ goes from 1.5 to 0.75 and its stepXZ from 0.015 to 0.0075.
        float armorSpeedMultiplier = 0.5f;
        if (this.horse.hasTack(TackType.HORSE_ARMOR)) {
            armorSpeedMultiplier = 1.0f;
        }

        FlightBehavior.AccelerationState accelerationState = this.getAccelerationState();
        this.speedXZ = Mth.m_14121_(this.speedXZ, accelerationState.limitXZ * armorSpeedMultiplier, accelerationState.stepXZ * armorSpeedMultiplier);
        this.speedY = Mth.m_14121_(this.speedY, accelerationState.limitY * armorSpeedMultiplier, accelerationState.stepY * armorSpeedMultiplier);
        // Horizontal speed is applied along the x and z of m_20154_, and the velocity is replaced
        // outright rather than added to.
        this.horse.m_20334_(this.horse.m_20154_().f_82479_ * this.speedXZ, this.speedY, this.horse.m_20154_().f_82481_ * this.speedXZ);

        // A ServerBoundHitWallPacket is sent only where f_46443_ is set, f_19862_ is set and
        // horizontal speed is above 0.5.
        if (this.horse.m_9236_().f_46443_ && this.horse.f_19862_ && this.speedXZ > 0.5) {
            SWEMPackets.sendToServer(new ServerBoundHitWallPacket());
        }
    }

    /**
     * Penalises the horse and its rider after a crash; only acts server side.
     */
    public void onWallHit() {
        if (!this.horse.m_9236_().m_5776_()) {
            // Durations are in ticks: 100 for both of the horse's effects and 40 for the rider's;
            // 7 affinity xp is also removed.
            this.horse.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            this.horse.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2));

            // With no controlling player, only the horse is penalised.
            Player player = this.horse.getControllingPlayer();

            if (player != null) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 1));
            }

            this.horse.progressionManager.getAffinityLeveling().removeXp(7);
        }
    }

    public FlightBehavior.AccelerationState getAccelerationState() {
        // The synced int is used as an index, so a value outside the enum's range throws.
        return FlightBehavior.AccelerationState.values()[this.getData(FlightBehavior.ACCELERATION_STATE)];
    }

    public void setAccelerationState(FlightBehavior.AccelerationState state) {
        this.setData(FlightBehavior.ACCELERATION_STATE, state.ordinal());
    }

    public FlightBehavior.TurnState getTurnState() {
        return FlightBehavior.TurnState.values()[this.getData(FlightBehavior.TURN_STATE)];
    }

    public boolean isLaunchingOrFlying() {
        return this.isLaunching() || this.isFlying();
    }

    public boolean isFlying() {
        return this.getData(FlightBehavior.IS_FLYING);
    }

    public boolean isLaunching() {
        return this.launchCounter > 0;
    }

    @Override
    public void defineData(SynchedEntityData dataManager) {
        // Defaults match what startFlight resets: not flying, NONE and GLIDE.
        dataManager.m_135372_(FlightBehavior.IS_FLYING, false);
        dataManager.m_135372_(FlightBehavior.TURN_STATE, FlightBehavior.TurnState.NONE.ordinal());
        dataManager.m_135372_(FlightBehavior.ACCELERATION_STATE, FlightBehavior.AccelerationState.GLIDE.ordinal());
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // Nothing about flight is written and load reads nothing, so the flight state relies on
        // the defaults from defineData.
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {

    }

    /**
     * limit is the bank target used in getRiddenRotation's formula: -3 for LEFT, 3 for RIGHT and 0
     * for NONE.
     */
    public enum TurnState {
        NONE("Float",0),
        LEFT("Bank Left", -3),
        RIGHT("Bank Right", 3);

        public final String name;
        private final float limit;

        TurnState(String name, int limit) {
            this.name = name;
            this.limit = limit;
        }

        public static FlightBehavior.TurnState fromMotion(double motion) {
            // Any non-zero input picks a side; NaN fails both comparisons and falls through to
            // RIGHT.
            if (motion == 0.0) {
                return NONE;
            }
            if (motion < 0.0) {
                return LEFT;
            } else {
                return RIGHT;
            }
        }
    }

    /**
     * In tickRidden, limitXZ and limitY are the speed targets and stepXZ and stepY the amounts
     * passed to Mth.m_14121_ with them, all four scaled by the armor multiplier.
     */
    public enum AccelerationState {
        GLIDE("Glide",  0.2f, -0.1f, 0.01f, 0.03f),	// Default glide, slowly sinking
        ACCELERATE("Accelerate", 1.5f,0.0f, 0.015f,0.02f),  // Forward acceleration, no vertical movement
        FLOAT("Float", 0.0f, -0.01f,0.025f,0.1f),		// No Forward/Vertical acceleration, but gradually slowed by drag
        ELEVATE("Elevate", 0.0f, 0.3f, 0.025f, 0.1f),	// No Forward acceleration, Upward acceleration
        FLUTTER("Flutter", 0.0f, -0.3f, 0.025f, 0.1f),	// No Forward acceleration, Downward acceleration
        RISE("Rise", 0.8f, 0.4f, 0.05f, 0.075f),     	// Forward+Upward acceleration
        DIVE("Dive", 0.5f, -1.5f, 0.025f, 0.02f);     	// Forward+Downward acceleration

        public final String name;
        private final float limitXZ;
        private final float limitY;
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
}
