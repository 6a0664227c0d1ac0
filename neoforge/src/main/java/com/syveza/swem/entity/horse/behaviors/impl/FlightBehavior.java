/*
 * Runs a horse's ridden flight: a launch phase counted down in ticks, then steering where rider
 * input picks an acceleration state and a turn state that shape speed and yaw. The flight flag,
 * turn state and acceleration state are synced entity data, while the speeds, yaw offset and
 * launch counter are plain fields on each side. The rider's client picks the acceleration state in
 * getRiddenInput and sends it to the server, and tickRidden eases the horse toward that state's
 * speed limits. tick ends flight on landing, in fluid or when the horse can no longer fly, and
 * hard landings and fast wall hits apply penalties on the server. Nothing is saved to NBT.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.client.KeyBindSetup;
import com.syveza.swem.community.TackType;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;
import com.syveza.swem.network.payloads.serverbound.SBFlightAcceleration;
import com.syveza.swem.network.payloads.serverbound.SBFlightHitWall;
import com.syveza.swem.network.payloads.serverbound.SBSetFlight;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class FlightBehavior extends AbstractBehavior {

    public static final ResourceLocation ID = ModRef.res("flight");

    /**
     * Synced so both sides agree on whether the horse is flying; the other two accessors hold
     * TurnState and AccelerationState ordinals.
     */
    public static final EntityDataAccessor<Boolean> IS_FLYING = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);

    public static final EntityDataAccessor<Integer> TURN_STATE = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> ACCELERATION_STATE = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);

    public static final int MAX_TURN_COUNTER = 50;
    /**
     * Horizontal and vertical flight speeds, eased toward the current acceleration state's limits
     * in tickRidden.
     */
    public float speedXZ;
    public float speedY;
    /**
     * Yaw offset added on top of the horse's yaw each time getRiddenRotation returns a rotation.
     */
    public float rotation;

    /**
     * Remaining launch ticks. Any value above zero means the horse is launching, which blocks
     * steering and non-forced stops.
     */
    public int launchCounter;

    public FlightBehavior(AbstractSwemHorse horse) {
        super(ID, horse);
    }

    @Override
    public boolean shouldTick() {
        // Tick work stops once flight has ended and no launch is counting down.
        return this.isFlying() || this.isLaunching();
    }

    @Override
    public void tick() {
        // Losing the ability to fly ends flight, even during a launch.
        if (!this.horse.canFly()) {
            this.stopFlight(true);
            return;
        }

        // Fluid, or ground contact outside a launch, ends flight. The non-forced stop is ignored
        // while launching, so fluid does not cut a launch short.
        if (this.horse.isInFluidType() || (!this.isLaunching() && this.horse.onGround())) {
            this.stopFlight(false);
            // Landing while falling faster than 0.75 per tick counts as a crash and applies the
            // wall-hit penalty.
            if (this.horse.onGround() && this.speedY < -0.75) {
                this.onWallHit();
            }
        } else {
            // Flying.
            if (this.launchCounter > 0) {
                this.launchCounter--;
            }

            // Fall distance is cleared while the horse descends slower than 0.3 per tick, so only
            // steep dives build it up.
            if (this.speedY > -0.3) {
                this.horse.resetFallDistance();
            }
        }
    }

    public void launch(Vec3 initialMotion) {
        this.horse.triggerAnim("horse", HorseAnimations.Keys.LAUNCH);
        // Sets 20 launch ticks. tickRidden picks the upward push from how many remain, and tick
        // counts down one per airborne tick.
        this.launchCounter = 20;
        this.startFlight(initialMotion);
    }

    public void startFlight(Vec3 initialMotion) {
        // The gait is changed only on the server.
        if (!this.horse.level().isClientSide()) {
            this.horse.setGait(AbstractSwemHorse.Gait.WALK);
        }
        this.setData(IS_FLYING, true);
        // speedXZ is a magnitude, so it is never negative, while speedY keeps the sign of the
        // vertical motion. For motion (3, -1, 4), speedXZ is 5 and speedY is -1.
        this.speedXZ = ((float)initialMotion.multiply(1, 0, 1).length());
        this.speedY = ((float)initialMotion.y);
        // Every new flight starts gliding, with no turn and a zero yaw offset.
        this.setData(ACCELERATION_STATE, FlightBehavior.AccelerationState.GLIDE.ordinal());
        this.rotation = 0.0f;
        this.setData(TURN_STATE, FlightBehavior.TurnState.NONE.ordinal());
    }

    public void stopFlight(boolean force) {
        // A running launch can be stopped only with force set.
        if (this.isLaunching() && !force) return;

        if (this.horse.level().isClientSide()) {
            // A stop on the client also tells the server, because the client's write to the flag
            // does not reach the server on its own.
            PacketDistributor.sendToServer(new SBSetFlight(false));
        }
        this.setData(IS_FLYING, false);
        // Clearing the counter ends any launch at once, so isLaunching is false afterwards.
        this.launchCounter = 0;
    }

    public Vec2 getRiddenRotation(LivingEntity entity) {
        // The rider cannot steer during a launch; the current pitch and yaw pass through
        // unchanged.
        if (this.isLaunching()) return new Vec2(this.horse.getXRot(), this.horse.getYRot());

        // Strafe input is negated before the turn state is chosen. A negative result maps to LEFT,
        // a positive one to RIGHT and zero to NONE.
        float sidwaysMovement = -entity.xxa;

        FlightBehavior.TurnState lastTurnState = this.getTurnState();
        FlightBehavior.TurnState turnState = FlightBehavior.TurnState.fromMotion(sidwaysMovement);

        if (lastTurnState != turnState) {
            // Reset rotation if the turn state has changed.
            if (!entity.level().isClientSide()) {
                // Only the server writes the synced turn state; the client still resets its own
                // yaw offset.
                this.setData(TURN_STATE, turnState.ordinal());
            }
            this.rotation = 0.0f;
        }
        // The offset moves by at most 1 per call toward (limit + sign(limit)) scaled by speed. For
        // RIGHT at a speedXZ of 0.8, the target is (3 + 1) * (1 + 0.05) = 4.2. For LEFT it is -4.2
        // and for NONE it is 0, so faster flight turns more sharply.
        this.rotation = Mth.approach(this.rotation, (turnState.limit + Mth.sign(turnState.limit)) * (1.0f + (this.speedXZ / 16.0f)), 1.0f);

        return new Vec2(this.horse.getXRot(), this.horse.getYRot() + this.rotation);
    }

    public Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        if (this.isLaunching()) return travelVector;

        float forwardMovement = player.zza;

        // Positive forward input picks ACCELERATE, RISE or DIVE. Otherwise the state is GLIDE, or
        // FLOAT when moving backward, unless the rise key gives ELEVATE or the dive key gives
        // FLUTTER. The rise key is checked first, so holding both keys rises.
        FlightBehavior.AccelerationState accelerationState = FlightBehavior.AccelerationState.GLIDE;
        if (forwardMovement > 0) {
            // Accelerate
            accelerationState = FlightBehavior.AccelerationState.ACCELERATE;

            if (KeyBindSetup.RISE_FLIGHT.isDown()) {
                // Rise
                accelerationState = FlightBehavior.AccelerationState.RISE;
            } else if (KeyBindSetup.DIVE_FLIGHT.isDown()) {
                // Dive
                accelerationState = FlightBehavior.AccelerationState.DIVE;
            }

        } else {
            // Float
            if (forwardMovement < 0) {
                accelerationState = FlightBehavior.AccelerationState.FLOAT;
            }

            if (KeyBindSetup.RISE_FLIGHT.isDown()) {
                // Elevate
                accelerationState = FlightBehavior.AccelerationState.ELEVATE;
            } else if (KeyBindSetup.DIVE_FLIGHT.isDown()) {
                // Flutter
                accelerationState = FlightBehavior.AccelerationState.FLUTTER;
            }
        }
        // The state is set locally for an immediate effect and sent to the server on every call,
        // even when it has not changed.
        this.setData(ACCELERATION_STATE, accelerationState.ordinal());
        PacketDistributor.sendToServer(new SBFlightAcceleration(accelerationState));

        return travelVector;
    }

    public void tickRidden(Player player, Vec3 travelVector) {
        // The launch push depends on the ticks left: 0.43 at counts 20 and 19, 0.07 from 18 to 15,
        // and 0.05 below that. Normal flight control is skipped until the count reaches zero.
        if (this.launchCounter > 0) {
            double launchMotion = 0.05;
            if (this.launchCounter >= 19) {
                launchMotion = 0.43;
            } else if (this.launchCounter >= 15) {
                launchMotion = 0.07;
            }

            this.horse.setDeltaMovement(this.horse.getDeltaMovement().add(0, launchMotion, 0));
            return;
        }

        // Without horse armor tack, both the speed limits and the step sizes are halved.
        float armorSpeedMultiplier = this.horse.hasTack(TackType.HORSE_ARMOR) ? 1.0f : 0.5f;
        AccelerationState accelerationState = this.getAccelerationState();
        // Example: ACCELERATE without armor targets 0.75 with steps of 0.0075, so climbing from a
        // speedXZ of 0.2 takes 74 ridden ticks.
        this.speedXZ = Mth.approach(this.speedXZ, accelerationState.limitXZ * armorSpeedMultiplier, accelerationState.stepXZ * armorSpeedMultiplier);
        this.speedY = Mth.approach(this.speedY, accelerationState.limitY * armorSpeedMultiplier, accelerationState.stepY * armorSpeedMultiplier);

        // The look vector includes pitch, so its horizontal parts shrink when the horse pitches up
        // or down. Vertical motion comes only from speedY.
        this.horse.setDeltaMovement(this.horse.getLookAngle().x * this.speedXZ, this.speedY, this.horse.getLookAngle().z * this.speedXZ);

        // Only the client checks for a wall collision above 0.5 horizontal speed, and it reports
        // the hit to the server.
        if (this.horse.level().isClientSide && this.horse.horizontalCollision && this.speedXZ > 0.5) {
            PacketDistributor.sendToServer(new SBFlightHitWall());
        }
    }

    public void onWallHit() {
        // Effects and XP loss apply only on the server. The horse gets Slowness III and Weakness
        // III for 100 ticks, the controlling player gets Nausea II for 40 ticks, and the horse
        // loses 7 affinity XP.
        if (!this.horse.level().isClientSide()) {

            this.horse.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
            this.horse.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 2));

            Player player = this.horse.getControllingPlayer();
            if (player != null) {
                player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 40, 1));
            }

            this.horse.progressionManager.getAffinityLeveling().removeXp(7);
        }
    }

    public FlightBehavior.AccelerationState getAccelerationState() {
        // Decodes the synced ordinal, so the enum order must match on both sides.
        return FlightBehavior.AccelerationState.values()[this.getData(ACCELERATION_STATE)];
    }

    public void setAccelerationState(AccelerationState state) {
        this.setData(ACCELERATION_STATE, state.ordinal());
    }

    public FlightBehavior.TurnState getTurnState() {
        return FlightBehavior.TurnState.values()[this.getData(TURN_STATE)];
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
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(IS_FLYING, false);
        builder.define(TURN_STATE, FlightBehavior.TurnState.NONE.ordinal());
        builder.define(ACCELERATION_STATE, FlightBehavior.AccelerationState.GLIDE.ordinal());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Flight state is not written to NBT, so after a reload the flag reads its default of
        // false.
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {

    }

    public enum TurnState {
        NONE("Float", 0),
        LEFT("Bank Left", -3),
        RIGHT("Bank Right", 3);

        public final String name;
        /**
         * Base yaw target for the turn; getRiddenRotation adds one in the turn's direction and
         * scales the result by speed.
         */
        private final float limit;

        TurnState(String name, int limit) {
            this.name = name;
            this.limit = limit;
        }

        public static FlightBehavior.TurnState fromMotion(double motion) {
            // Only exactly zero gives NONE, so any nonzero strafe input banks.
            if (motion == 0) return NONE;
            else if (motion < 0) return LEFT;
            else return RIGHT;
        }
    }

    public enum AccelerationState implements StringRepresentable {
        GLIDE("glide", "Glide", 0.2f, -0.1f, 0.01f, 0.03f),
        ACCELERATE("accelerate", "Accelerate", 1.5f, 0.0f, 0.015f, 0.02f),
        FLOAT("float", "Float", 0f, -0.01f, 0.025f, 0.1f),
        ELEVATE("elevate", "Elevate", 0f, 0.3f, 0.025f, 0.1f),
        FLUTTER("flutter", "Flutter", 0f, -0.3f, 0.025f, 0.1f),
        RISE("rise", "Rise", 0.8f, 0.4f, 0.05f, 0.075f),
        DIVE("dive", "Dive", 0.5f, -1.5f, 0.025f, 0.02f);

        /**
         * Sent over the network as the type string rather than the ordinal, and decoded back
         * through byType.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, FlightBehavior.AccelerationState> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, FlightBehavior.AccelerationState::getSerializedName, FlightBehavior.AccelerationState::byType
        );

        private final String type;
        public final String name;
        /**
         * Target speeds and the maximum change per ridden tick, each scaled by the armor
         * multiplier in tickRidden.
         */
        private final float limitXZ;
        private final float limitY;
        private final float stepXZ;
        private final float stepY;

        AccelerationState(String type, String name, float limitXZ, float limitY, float stepXZ, float stepY) {
            this.type = type;
            this.name = name;
            this.limitXZ = limitXZ;
            this.limitY = limitY;
            this.stepXZ = stepXZ;
            this.stepY = stepY;
        }

        @Override
        public String getSerializedName() {
            return this.type;
        }

        /**
         * Searches the seven states in order. An unknown string throws IllegalArgumentException,
         * so a bad value fails decoding.
         */
        public static FlightBehavior.AccelerationState byType(String typeId) {
            for (FlightBehavior.AccelerationState animType : FlightBehavior.AccelerationState.values()) {
                if (animType.type.equals(typeId)) {
                    return animType;
                }
            }
            throw new IllegalArgumentException("Invalid Acceleration State type: " + typeId);
        }
    }
}
