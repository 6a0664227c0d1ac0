/*
 * Implements the mod's horse entity on top of the vanilla AbstractHorse: an eight-slot tack
 * container and a 31-slot saddlebag are sent together to tracking clients whenever either changes,
 * and the tack in them gates steering, flying and what else may be equipped. Synced entity data
 * carries the gait, riding permission, render toggles and movement flags, while the behaviours in
 * the BehaviorManager add their own data and are ticked each tick. The server half of tick drives
 * the needs, gallop timer and ice walk and hands targets to the pee, eat, drink and ground-food
 * goals. Saving and loading round-trip all of this, then reapply speed, jump and health from the
 * progression levels.
 */
package com.syveza.swem.entity.horse;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.HalfBarrelBlock;
import com.syveza.swem.block.WaterTroughBlock;
import com.syveza.swem.community.TackType;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.data.HorseDataElement;
import com.syveza.swem.entity.HorseAnimations;
import com.syveza.swem.entity.Tackable;
import com.syveza.swem.entity.ai.CustomBreedGoal;
import com.syveza.swem.entity.ai.CustomLookRandomlyGoal;
import com.syveza.swem.entity.ai.HorseAvoidEntityGoal;
import com.syveza.swem.entity.ai.HorseDrinkWaterGoal;
import com.syveza.swem.entity.ai.HorseDrinkWaterGoalStanding;
import com.syveza.swem.entity.ai.HorseEatFoodGoal;
import com.syveza.swem.entity.ai.HorseEatFoodGroundGoal;
import com.syveza.swem.entity.ai.HorseWaterAvoidingRandomWalkingGoal;
import com.syveza.swem.entity.ai.MoveToWhistleGoal;
import com.syveza.swem.entity.ai.NaturalFallInLoveGoal;
import com.syveza.swem.entity.ai.PeeGoal;
import com.syveza.swem.entity.ai.PoopGoal;
import com.syveza.swem.entity.horse.behaviors.BehaviorManager;
import com.syveza.swem.entity.horse.behaviors.IBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.CoatBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.FussyBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.PoopBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entity.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.coats.HorseColor;
import com.syveza.swem.entity.horse.needs.Feeds;
import com.syveza.swem.entity.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.entity.horse.needs.NeedManager;
import com.syveza.swem.entity.horse.needs.ThirstNeed.ThirstState;
import com.syveza.swem.entity.horse.progression.ProgressionManager;
import com.syveza.swem.event.CommonEventHandler;
import com.syveza.swem.network.payloads.clientbound.CBSyncInventory;
import com.syveza.swem.network.payloads.serverbound.SBHorseJump;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.ParticleSetup;
import com.syveza.swem.setup.TagSetup;
import com.mojang.authlib.GameProfile;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * The SWEM horse: a tameable, rideable horse that wears SWEM tack, changes gait step by step, levels
 * up its speed, jump, health and affinity, has daily needs, and delegates the rest of its life
 * (breeding, coat, flight, actions, resting...) to the behaviours in its BehaviorManager.
 * <p>
 * Tack slots: 0 halter/bridle, 1 blanket, 2 saddle, 3 breast collar, 4 leg wraps, 5 girth strap,
 * 6 horse armor or pasture blanket, 7 saddle bag.
 */
public abstract class AbstractSwemHorse extends AbstractHorse implements GeoEntity, Tackable {

    /**
     * Every accessor here is registered against this class through defineDataId, so its id follows
     * the superclass ones in declaration order, and each needs a default in defineSynchedData.
     */
    public static final EntityDataAccessor<Boolean> RENDER_SADDLE = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> RENDER_BRIDLE = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> RENDER_BLANKET = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> RENDER_GIRTH_STRAP = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> RRP_SAD = defineDataId(EntityDataSerializers.BOOLEAN);
    /**
     * The four movement flags are read only together, by isBeingMovedByPlayer, which is true when
     * any one of them is set.
     */
    public static final EntityDataAccessor<Boolean> IS_MOVING_FORWARDS = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_MOVING_BACKWARDS = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_MOVING_LEFT = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> IS_MOVING_RIGHT = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> FLUTTER = defineDataId(EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> CAMERA_LOCK = defineDataId(EntityDataSerializers.BOOLEAN);
    /**
     * Counts down by one each tick on both sides; once it is zero a client horse on the ground
     * drops its jumpHeight to 0.
     */
    public static final EntityDataAccessor<Integer> JUMP_ANIM_TIMER = defineDataId(EntityDataSerializers.INT);
    /**
     * Holds a Gait ordinal, 0 for WALK to 4 for GALLOP; getGait indexes Gait.values() with it, so
     * it must stay in that range.
     */
    public static final EntityDataAccessor<Integer> GAIT = defineDataId(EntityDataSerializers.INT);
    /**
     * Holds a RidingPermission ordinal; it defaults to OWNER, is read by canAccessHorse and is
     * stepped by cycleRidingPermission.
     */
    public static final EntityDataAccessor<Integer> RIDING_PERMISSION = defineDataId(EntityDataSerializers.INT);
    // The laying flag is the laying behaviour's own key.
    public static final EntityDataAccessor<Boolean> IS_LAYING_DOWN = LayingBehavior.IS_LAYING_DOWN;

    public static final ResourceLocation JUMP_STAT = ModRef.res("jump");

    private static final int SLOT_HALTER = 0;
    private static final int SLOT_BLANKET = 1;
    private static final int SLOT_SADDLE = 2;
    private static final int SLOT_BREAST_COLLAR = 3;
    private static final int SLOT_LEG_WRAPS = 4;
    private static final int SLOT_GIRTH_STRAP = 5;
    private static final int SLOT_ARMOR = 6;
    private static final int SLOT_SADDLE_BAG = 7;

    // Base movement speed per speed level, jump strength per jump level, max health per health level.
    private static final double[] SPEEDS = {0.3, 0.3375, 0.375, 0.4125, 0.45};
    /**
     * Each table has five entries, so the speed, jump and health levels index them from 0 to 4;
     * for example health level 3 gives 32 max health and level 4 gives 40.
     */
    private static final double[] JUMPS = {0.5, 0.6, 0.7, 0.8, 0.95};
    private static final double[] HEALTHS = {20, 24, 28, 32, 40};
    /**
     * Seconds, made ticks by ×20 in tickGallop: the default 7 allows 140 ticks of gallop and the
     * cooldown lasts 100 ticks.
     */
    private static final int DEFAULT_MAX_GALLOP_SECONDS = 7;
    private static final int GALLOP_COOLDOWN_SECONDS = 5;

    // Built in defineSynchedData, which the Entity constructor calls before these fields are set:
    // it must have no initializer, or the initializer would replace it.
    private BehaviorManager behaviors;
    /**
     * Set in registerGoals, which the Mob constructor runs only for a server level, so these stay
     * null on the client; having no initializer keeps those assignments, and tick reads them only
     * after its client-side return.
     */
    private MoveToWhistleGoal whistleGoal;
    private HorseDrinkWaterGoal drinkGoal;
    private HorseEatFoodGoal eatGoal;
    private PeeGoal peeGoal;
    private HorseEatFoodGroundGoal groundFoodGoal;

    /**
     * Field initializers run after the superclass constructors, so the manager exists by the time
     * the constructor calls applySpeed.
     */
    public final ProgressionManager progressionManager = new ProgressionManager(this);
    private final NeedManager needs = new NeedManager(this);
    /**
     * 31 slots, filled from a saddle bag item's contents in equipTack and saved with the tack
     * under SaddlebagItems.
     */
    private final SimpleContainer saddlebagInventory = new SimpleContainer(31);
    /**
     * Players who may handle the horse while the permission is TRUSTED; as a set, adding the same
     * UUID twice keeps one entry.
     */
    private final Set<UUID> allowedUUIDs = new HashSet<>();

    /**
     * Counted down one per tick in tick and held at zero; setDisobedienceTimer sets it.
     */
    public int disobedienceTimer;
    /**
     * Counts consecutive ticks with horizontal speed below 0.01 blocks per tick (squared under
     * 1.0E-4); any faster tick resets it to zero.
     */
    public int stillTimer;
    public boolean isWalkingBackwards;
    /**
     * Jump height in blocks; on the client it is reset to 0 once the jump animation timer has run
     * out and the horse is on the ground.
     */
    public float jumpHeight;
    @Nullable
    public Entity leashHolder2;

    private int maxGallopSeconds = DEFAULT_MAX_GALLOP_SECONDS;
    /**
     * Gallop ticks used so far: they rise while galloping and drain one per tick at other gaits,
     * so a short break does not refill the whole gallop.
     */
    private int gallopTicks;
    /**
     * While above zero incrementSpeed refuses to step into GALLOP; it only counts down while not
     * galloping.
     */
    private int gallopCooldown;
    /**
     * Set to 100 by a successful hurt and counted down each tick; isInPanic reads it.
     */
    private int panicTicks;
    /**
     * Marks a leash made by the empty-hand bridle interaction, so the same interaction can undo
     * only that leash.
     */
    private boolean bridleLeashed;
    @Nullable
    private GlobalPos home;
    /**
     * Rotation captured by setCameraLock or given by setLockedRotations, and returned by
     * getRiddenRotation while CAMERA_LOCK is on.
     */
    private float lockedXRot;
    private float lockedYRot;

    public AbstractSwemHorse(EntityType<? extends AbstractSwemHorse> type, Level level) {
        super(type, level);
        // Eight slots, one per tack slot; the listeners below are attached to this container.
        this.inventory = new SimpleContainer(8);
        // Clients tracking the horse get its tack whenever it changes.
        this.inventory.addListener(container -> {
            // Fires on every setChanged and sends both containers in one payload; on the client
            // the listener does nothing.
            if (!this.level().isClientSide()) PacketDistributor.sendToPlayersTrackingEntity(this, new CBSyncInventory(this.getId(), this.saveInventory()));
        });
        this.saddlebagInventory.addListener(container -> {
            if (!this.level().isClientSide()) PacketDistributor.sendToPlayersTrackingEntity(this, new CBSyncInventory(this.getId(), this.saveInventory()));
        });
        // Applies the base speed for the current speed level at the default WALK gait, for example
        // 0.3 × 0.4 = 0.12 at level 0.
        this.applySpeed();
    }

    /**
     * A client that starts tracking the horse gets its tack as it is.
     */
    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Both containers go in one packet keyed by entity id, sent after the vanilla pairing work
        // in super.
        PacketDistributor.sendToPlayer(player, new CBSyncInventory(this.getId(), this.saveInventory()));
    }

    public static <T> EntityDataAccessor<T> defineDataId(EntityDataSerializer<T> serializer) {
        // Ids are numbered per class in registration order, after those of the superclasses, so a
        // new accessor shifts the ids of any defined after it.
        return SynchedEntityData.defineId(AbstractSwemHorse.class, serializer);
    }

    public static AttributeSupplier.Builder createBaseSwemHorseAttributes() {
        // Starting values are the level-0 entries of the tables; a step height of 1.0 lets the
        // horse walk up full blocks without jumping.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, HEALTHS[0])
                .add(Attributes.MOVEMENT_SPEED, SPEEDS[0])
                .add(Attributes.JUMP_STRENGTH, JUMPS[0])
                .add(Attributes.ARMOR)
                .add(Attributes.STEP_HEIGHT, 1.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RENDER_SADDLE, true);
        builder.define(RENDER_BRIDLE, true);
        builder.define(RENDER_BLANKET, true);
        builder.define(RENDER_GIRTH_STRAP, true);
        builder.define(RRP_SAD, false);
        builder.define(IS_MOVING_FORWARDS, false);
        builder.define(IS_MOVING_BACKWARDS, false);
        builder.define(IS_MOVING_LEFT, false);
        builder.define(IS_MOVING_RIGHT, false);
        builder.define(FLUTTER, false);
        builder.define(CAMERA_LOCK, false);
        builder.define(JUMP_ANIM_TIMER, 0);
        // Defaults are WALK and OWNER; readAdditionalSaveData overwrites both from the save.
        builder.define(GAIT, Gait.WALK.ordinal());
        builder.define(RIDING_PERMISSION, RidingPermission.OWNER.ordinal());

        // defineData has to follow every add, so any synced keys a behaviour declares get their
        // defaults in this same builder.
        this.behaviors = new BehaviorManager(this);
        this.behaviors.add(new ActionBehavior(this));
        this.behaviors.add(new BreedingBehavior(this));
        this.behaviors.add(new CoatBehavior(this));
        this.behaviors.add(new EatingBehavior(this));
        this.behaviors.add(new FlightBehavior(this));
        this.behaviors.add(new FussyBehavior(this));
        this.behaviors.add(new GodBehavior(this));
        this.behaviors.add(new LayingBehavior(this));
        this.behaviors.add(new LineageBehavior(this));
        this.behaviors.add(new PeeBehavior(this));
        this.behaviors.add(new PoopBehavior(this));
        this.behaviors.add(new RRPAnimBehavior(this));
        this.behaviors.add(new SleepingBehavior(this));
        this.behaviors.defineData(builder);
    }

    @Override
    protected void registerGoals() {
        this.whistleGoal = new MoveToWhistleGoal(this, 1.0D);
        // Lower numbers win: a goal can interrupt a running one with a higher number that shares a
        // flag, while equal numbers never interrupt each other, so PoopGoal and PeeGoal, both at 5
        // with LOOK and MOVE, wait for one another.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.2D));
        this.goalSelector.addGoal(1, this.whistleGoal);
        this.goalSelector.addGoal(2, new CustomBreedGoal(this, 1.0D));
        this.goalSelector.addGoal(2, new NaturalFallInLoveGoal(this));
        this.goalSelector.addGoal(3, new HorseAvoidEntityGoal<>(this, Monster.class, 8.0F, 1.0D, 1.2D));
        this.goalSelector.addGoal(4, new HorseDrinkWaterGoalStanding(this));
        // The drink, ground food, eat, pee and whistle goals are kept in fields because tick and
        // onPlayerWhistle hand them their targets.
        this.drinkGoal = new HorseDrinkWaterGoal(this);
        this.goalSelector.addGoal(4, this.drinkGoal);
        this.groundFoodGoal = new HorseEatFoodGroundGoal(this);
        this.goalSelector.addGoal(5, this.groundFoodGoal);
        this.eatGoal = new HorseEatFoodGoal(this);
        this.goalSelector.addGoal(5, this.eatGoal);
        this.goalSelector.addGoal(5, new PoopGoal(this));
        this.peeGoal = new PeeGoal(this, 1.0D);
        this.goalSelector.addGoal(5, this.peeGoal);
        this.goalSelector.addGoal(6, new HorseWaterAvoidingRandomWalkingGoal(this, 0.7D));
        this.goalSelector.addGoal(7, new CustomLookRandomlyGoal(this));
    }

    // ---------------------------------------------------------------- behaviours

    public <T extends IBehavior> T getBehavior(Class<T> clazz) {
        return this.behaviors.getBehavior(clazz);
    }

    public BreedingBehavior getBreeding() {
        return this.getBehavior(BreedingBehavior.class);
    }

    public CoatBehavior getCoatBehavior() {
        return this.getBehavior(CoatBehavior.class);
    }

    public NeedManager getNeeds() {
        return this.needs;
    }

    @Override
    public void tick() {
        // Read before super.tick, which ages the mob, so the check below sees the very tick on
        // which a foal becomes an adult.
        boolean wasBaby = this.isBaby();
        super.tick();
        // Behaviours run on both sides, each only when its shouldTick allows.
        for (IBehavior behavior : this.behaviors) {
            if (behavior.shouldTick()) {
                behavior.tick();
            }
        }

        if (this.disobedienceTimer > 0) this.disobedienceTimer--;
        if (this.panicTicks > 0) this.panicTicks--;
        // Example: a horizontal motion of 0.005 per tick gives a squared value of 2.5E-5, so the
        // count rises; 0.02 gives 4.0E-4 and resets it.
        this.stillTimer = this.getDeltaMovement().horizontalDistanceSqr() < 1.0E-4 ? this.stillTimer + 1 : 0;

        // The server's decrement is synced to clients, and each client also decrements its own
        // copy every tick.
        int jumpTimer = this.entityData.get(JUMP_ANIM_TIMER);
        if (jumpTimer > 0) {
            this.entityData.set(JUMP_ANIM_TIMER, jumpTimer - 1);
        } else if (this.level().isClientSide() && this.onGround()) {
            this.jumpHeight = 0.0F;
        }

        // Everything below uses server-only state such as the goals, which are null on the client.
        if (this.level().isClientSide()) return;

        if (wasBaby && !this.isBaby()) {
            // Runs once per growth, on the tick the baby flag flips.
            this.growUpCoat();
        }
        this.needs.tick();
        this.tickGallop();
        this.tickIceWalk();
        // The pee goal starts once it has a spot.
        if (!this.peeGoal.hasPeePos() && this.getBehavior(PeeBehavior.class).needsToPee()) {
            // Each tick with a need and no spot repeats the 49-cell search, until a spot is held.
            this.peeGoal.findPeePos();
        }
        // Once a second a hungry or thirsty horse gives its goal the nearest feed or water in reach.
        if (this.tickCount % 20 == 0) {
            // Runs only when the goal has no target, the horse can eat and its hunger state is
            // declared at or before HUNGRY; findClosestMatch searches 8 blocks around and 2 up and
            // down, skipping the goal's blacklisted positions.
            if (!this.eatGoal.hasTarget() && this.canEat() && this.needs.getHunger().getState().compareTo(HungerState.HUNGRY) <= 0) {
                BlockPos.findClosestMatch(this.blockPosition(), 8, 2, pos -> !this.eatGoal.isPosBlacklisted(pos) && this.eatGoal.isValidFeed(this.level(), pos)).ifPresent(this.eatGoal::setup);
            }
            // Same as for feed, with THIRSTY as the threshold and isWaterSource as the test.
            if (!this.drinkGoal.hasTarget() && this.canDrink() && this.needs.getThirst().getState().compareTo(ThirstState.THIRSTY) <= 0) {
                BlockPos.findClosestMatch(this.blockPosition(), 8, 2, pos -> !this.drinkGoal.isPosBlacklisted(pos) && this.isWaterSource(pos)).ifPresent(this.drinkGoal::setup);
            }
            // Feed lying on the ground within reach is the ground goal's target.
            if (!this.groundFoodGoal.hasTarget() && this.canEat()) {
                // Item entities within 8 blocks horizontally and 2 vertically that Feeds
                // recognises; the nearest by squared distance becomes the target.
                this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(8, 2, 8), item -> Feeds.fromItem(item.getItem()) != null).stream()
                        .min(Comparator.comparingDouble(this::distanceToSqr)).ifPresent(this.groundFoodGoal::setTarget);
            }
        }
        // Checked each server tick, so with the config on, a ridden saddle without a girth strap
        // cannot last a tick; removeItemNoUpdate skips the container listener, and the setChanged
        // after it sends the emptied slot to clients.
        if (this.isVehicle() && this.hasSaddle() && !this.hasGirthStrap() && ServerConfig.EQUIP_GIRTH_STRAP_REQUIRED.get()) {
            // Without a girth strap the saddle slips: rider and saddle fall off.
            this.ejectPassengers();
            this.spawnAtLocation(this.inventory.removeItemNoUpdate(SLOT_SADDLE));
            this.inventory.setChanged();
        }
    }

    /**
     * Galloping uses up the gallop timer (shorter when hungry or thirsty); once it runs out the
     * horse drops to an extended canter and cannot gallop again until the cooldown has passed.
     */
    private void tickGallop() {
        if (this.getGait() == Gait.GALLOP) {
            // Example: 7 seconds with a needs reduction of 2 gives max(1, 5) × 20 = 100 ticks; a
            // reduction of 7 or more still leaves 20.
            int maxTicks = Math.max(1, this.maxGallopSeconds - this.needs.getGallopTimerReduction()) * 20;
            if (++this.gallopTicks >= maxTicks) {
                this.setGait(Gait.CANTER_EXT);
                this.gallopTicks = 0;
                this.gallopCooldown = GALLOP_COOLDOWN_SECONDS * 20;
            }
        } else {
            // Example: 60 ticks of gallop, then 20 at a canter, leaves 40, so the next gallop ends
            // 40 ticks sooner than a fresh one.
            if (this.gallopTicks > 0) this.gallopTicks--;
            if (this.gallopCooldown > 0) this.gallopCooldown--;
        }
    }

    // ---------------------------------------------------------------- gaits and speed

    public Gait getGait() {
        // An ordinal outside 0 to 4 in GAIT makes this throw, since it indexes Gait.values()
        // directly.
        return Gait.values()[this.entityData.get(GAIT)];
    }

    public void setGait(Gait gait) {
        // The speed attribute follows the gait at once through applySpeed.
        this.entityData.set(GAIT, gait.ordinal());
        this.applySpeed();
    }

    public void incrementSpeed() {
        Gait next = this.getGait().next();
        // next() stays at GALLOP at the top, and from CANTER_EXT the step is refused while the
        // cooldown lasts.
        if (next == Gait.GALLOP && this.gallopCooldown > 0) return;
        this.setGait(next);
    }

    public void decrementSpeed() {
        // previous() stays at WALK at the bottom.
        this.setGait(this.getGait().previous());
    }

    public void resetGallopCooldown() {
        // Clears both counters, so a full gallop is available at once.
        this.gallopCooldown = 0;
        this.gallopTicks = 0;
    }

    public void setMaxGallopSeconds(int seconds) {
        // No bounds are checked; any value below 1 still yields a one-second gallop through the
        // floor in tickGallop.
        this.maxGallopSeconds = seconds;
    }

    private void applySpeed() {
        int level = this.progressionManager.getSpeedLeveling().getLevel();
        // Base speed is the level's entry times the gait factor: level 2 at CANTER gives 0.375 ×
        // 0.75 = 0.28125, and level 4 at GALLOP gives 0.45.
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(SPEEDS[level] * this.getGait().speedFactor);
    }

    public void levelUpSpeed() {
        // Speed depends on both level and gait, so it goes through applySpeed rather than setting
        // the table value alone.
        this.applySpeed();
    }

    public void levelUpJump() {
        this.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(JUMPS[this.progressionManager.getJumpLeveling().getLevel()]);
    }

    public void levelUpHealth() {
        // Only the maximum changes here; current health is not raised with it.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(HEALTHS[this.progressionManager.getHealthLeveling().getLevel()]);
    }

    public void awardIntegerStat(ResourceLocation stat, int amount) {
        // Every player passenger gets the stat, not only the one steering.
        for (Entity passenger : this.getPassengers()) {
            if (passenger instanceof Player player) {
                player.awardStat(stat, amount);
            }
        }
    }

    // ---------------------------------------------------------------- riding

    @Nullable
    public Player getControllingPlayer() {
        // Only the first passenger counts; a non-player first passenger gives null even when a
        // player rides behind it.
        return this.getFirstPassenger() instanceof Player player ? player : null;
    }

    /**
     * Steering needs a saddle and, when the config says so, a bridle.
     */
    @Nullable
    @Override
    public LivingEntity getControllingPassenger() {
        if (!this.hasSaddle() || (ServerConfig.NEEDS_BRIDLE_TO_STEER.get() && !this.hasBridle())) return null;
        return this.getControllingPlayer();
    }

    @Override
    public boolean isSaddled() {
        // Vanilla checks that ask isSaddled follow the SWEM saddle slot.
        return this.hasSaddle();
    }

    public boolean isBeingMovedByPlayer() {
        return this.entityData.get(IS_MOVING_FORWARDS) || this.entityData.get(IS_MOVING_BACKWARDS)
                || this.entityData.get(IS_MOVING_LEFT) || this.entityData.get(IS_MOVING_RIGHT);
    }

    public void setCameraLock(boolean lock) {
        // The current rotation is captured whether the lock is being turned on or off.
        this.entityData.set(CAMERA_LOCK, lock);
        this.lockedXRot = this.getXRot();
        this.lockedYRot = this.getYRot();
    }

    public void setLockedRotations(float xRot, float yRot) {
        this.lockedXRot = xRot;
        this.lockedYRot = yRot;
    }

    /**
     * Flight takes precedence, then the camera lock; otherwise the horse takes half the rider's
     * pitch, so a rider looking 40 degrees down tilts it 20.
     */
    public Vec2 getRiddenRotation(LivingEntity entity) {
        if (this.isFlying()) return this.getBehavior(FlightBehavior.class).getRiddenRotation(entity);
        if (this.entityData.get(CAMERA_LOCK)) return new Vec2(this.lockedXRot, this.lockedYRot);
        return new Vec2(entity.getXRot() * 0.5F, entity.getYRot());
    }

    public Vec3 getRiddenInput(Player player, Vec3 travelVector) {
        if (this.isFlying()) return this.getBehavior(FlightBehavior.class).getRiddenInput(player, travelVector);
        return super.getRiddenInput(player, travelVector);
    }

    /**
     * The rider's client tells the server the horse jumps, and how high in blocks: its jump
     * strength at the power's scale rises by the speed each tick, less gravity 0.08 and drag 2%.
     */
    @Override
    public void onPlayerJump(int power) {
        super.onPlayerJump(power);
        double height = 0.0D;
        // Example: jump strength 0.5 at power 90 or more starts at 0.5 and adds 0.5, 0.4116,
        // 0.325, 0.240, 0.157 and 0.075, about 1.71 blocks; power 45 scales the start by 0.6, and
        // any power at or below 0 by 0.4.
        for (double speed = this.getAttributeValue(Attributes.JUMP_STRENGTH) * (power >= 90 ? 1.0D : 0.4D + 0.4D * Math.max(power, 0) / 90.0D); speed > 0; speed = (speed - 0.08D) * 0.98D) height += speed;
        PacketDistributor.sendToServer(new SBHorseJump(this.getId(), (float) height));
    }

    public void tickRidden(Player player, Vec3 travelVector) {
        // Vanilla ridden handling runs first, then the flight behaviour's own ridden tick while
        // flying or launching.
        super.tickRidden(player, travelVector);
        if (this.isFlying()) {
            this.getBehavior(FlightBehavior.class).tickRidden(player, travelVector);
        }
    }

    /**
     * A rider who turned ice walk on (the "swem:ice_walk" flag) walks the horse over water: still
     * water and the water plants frost may replace turn to frosted ice under and around it.
     */
    private void tickIceWalk() {
        // Only the steering player's flag counts, and nothing freezes while the horse is itself in
        // a fluid.
        if (!(this.getControllingPassenger() instanceof Player rider) || !rider.getPersistentData().getBoolean("swem:ice_walk") || this.isInFluidType()) return;
        BlockPos below = this.blockPosition().below();
        // A 5 by 5 layer one block below the horse's feet.
        for (BlockPos pos : BlockPos.betweenClosed(below.offset(-2, 0, -2), below.offset(2, 0, 2))) {
            BlockState state = this.level().getBlockState(pos);
            // && binds tighter than ||, so this reads as a water source block, or any block in the
            // frost-replaceable tag.
            boolean water = state.is(Blocks.WATER) && state.getFluidState().isSource() || state.is(TagSetup.Blocks.REPLACEABLE_BY_FROST);
            // Cells with a block above them stay as they are; vanilla frosted ice melts back to
            // water over time.
            if (water && this.level().getBlockState(pos.above()).isAir()) {
                this.level().setBlockAndUpdate(pos, Blocks.FROSTED_ICE.defaultBlockState());
            }
        }
    }

    // ---------------------------------------------------------------- flight

    /**
     * Only winged coats fly, and (unless the config lets them fly freely) only in horse armor.
     */
    public boolean canFly() {
        return this.getCoatBehavior().coat().hasWings() && (ServerConfig.wingedHorseFly || this.hasTack(TackType.HORSE_ARMOR));
    }

    public boolean isFlying() {
        // Launching counts as flying, so startFlying will not relaunch a horse already taking off.
        return this.getBehavior(FlightBehavior.class).isLaunchingOrFlying();
    }

    /**
     * From the ground the horse launches; in the air it simply spreads its wings.
     */
    public void startFlying() {
        if (this.canFly() && !this.isFlying()) {
            FlightBehavior flight = this.getBehavior(FlightBehavior.class);
            if (this.onGround()) {
                flight.launch(this.getDeltaMovement());
            } else {
                flight.startFlight(this.getDeltaMovement());
            }
        }
    }

    // ---------------------------------------------------------------- owner and permissions

    public boolean isOwner(Player player) {
        // With no owner equals(null) is false, so nobody counts as owner.
        return player.getUUID().equals(this.getOwnerUUID());
    }

    public Optional<Player> getPlayerOwner() {
        // Empty both when there is no owner and when the owner is not in this level.
        return this.getOwnerUUID() == null ? Optional.empty() : Optional.ofNullable(this.level().getPlayerByUUID(this.getOwnerUUID()));
    }

    public String getOwnerName() {
        // Falls back from the player in the level to the server's profile cache, then to an empty
        // string; on the client getServer is null, so an owner not in the level gives an empty
        // name there.
        if (this.getOwnerUUID() == null) return "";
        Player owner = this.level().getPlayerByUUID(this.getOwnerUUID());
        if (owner != null) return owner.getName().getString();
        if (this.getServer() != null) {
            return this.getServer().getProfileCache().get(this.getOwnerUUID()).map(GameProfile::getName).orElse("");
        }
        return "";
    }

    public void tameWithName(GameProfile profile) {
        // Taming from a profile needs no Player object: it sets the owner and tamed flag directly
        // and skips the vanilla taming path.
        this.setOwnerUUID(profile.getId());
        this.setTamed(true);
        this.recordHorseData();
    }

    @Override
    public boolean tameWithName(Player player) {
        // Recorded after super, since recordHorseData does nothing until the horse is tamed.
        boolean tamed = super.tameWithName(player);
        this.recordHorseData();
        return tamed;
    }

    /**
     * Tamed horses are kept in the server's horse registry (horseData.json), which lists a
     * player's horses and names a foal's dam and sire.
     */
    private void recordHorseData() {
        // Server side only, and skipped while the registry manager is not available.
        if (!this.level().isClientSide() && this.isTamed() && CommonEventHandler.getHorseDataManager() != null) {
            CommonEventHandler.getHorseDataManager().getOrCreateHorseData(this).updateDataFromHorse(this, this.registryAccess());
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Horses never recorded in the registry have no entry, and nothing is marked.
        if (!this.level().isClientSide() && CommonEventHandler.getHorseDataManager() != null) {
            HorseDataElement data = CommonEventHandler.getHorseDataManager().getHorseData(this.getUUID());
            if (data != null) data.setDead();
        }
    }

    /**
     * Untamed horses can be handled by anyone; tamed ones by the owner, and by others as the riding
     * permission allows.
     */
    public boolean canAccessHorse(Player player) {
        // Untamed horses and the owner pass before the permission is read.
        if (!this.isTamed() || this.isOwner(player)) return true;
        return switch (RidingPermission.values()[this.entityData.get(RIDING_PERMISSION)]) {
            case ALL -> true;
            case TRUSTED -> this.allowedUUIDs.contains(player.getUUID());
            case OWNER -> false;
        };
    }

    public void cycleRidingPermission() {
        // Steps OWNER to TRUSTED to ALL and wraps back to OWNER.
        RidingPermission next = RidingPermission.values()[(this.entityData.get(RIDING_PERMISSION) + 1) % RidingPermission.values().length];
        this.entityData.set(RIDING_PERMISSION, next.ordinal());
    }

    public void addAllowedUUID(UUID uuid) {
        this.allowedUUIDs.add(uuid);
    }

    public void removeAllowedUUID(UUID uuid) {
        this.allowedUUIDs.remove(uuid);
    }

    public void clearAllowedUUIDs() {
        this.allowedUUIDs.clear();
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Returning PASS here also skips the vanilla handling at the end, so a player without
        // access gets nothing from interacting with a tamed horse.
        if (this.isTamed() && !this.canAccessHorse(player)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.getItemInHand(hand);
        // Tack and the other horse items act first.
        if (!stack.isEmpty()) {
            // The held item gets the first chance; only a result that consumes the action ends the
            // interaction here.
            InteractionResult result = stack.interactLivingEntity(player, this, hand);
            if (result.consumesAction()) return result;
        }
        // Lapis steps to the next coat and redstone to the previous one, only on the server; both
        // sides report success.
        if (this.isTamed() && ServerConfig.COAT_CYCLING_ENABLED.get() && (stack.is(Items.LAPIS_LAZULI) || stack.is(Items.REDSTONE))) {
            if (!this.level().isClientSide()) {
                if (stack.is(Items.LAPIS_LAZULI)) {
                    this.getCoatBehavior().cycleNextCoat();
                } else {
                    this.getCoatBehavior().cyclePreviousCoat();
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        // Sneaking with an empty hand leads a bridled horse by its bridle, with no lead item.
        if (stack.isEmpty() && player.isSecondaryUseActive() && this.hasBridle()) {
            if (!this.level().isClientSide()) {
                // A second sneak-click by the same holder removes the bridle leash without
                // dropping an item; a horse already on some other leash is left alone, yet the
                // call still reports success.
                if (this.bridleLeashed && this.getLeashHolder() == player) {
                    this.dropLeash(true, false);
                    this.bridleLeashed = false;
                } else if (!this.isLeashed()) {
                    this.setLeashedTo(player, true);
                    this.bridleLeashed = true;
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        if (this.isBreedingFood(stack) && this.isTamed()) {
            if (!this.level().isClientSide()) {
                this.handleEatingBreedingFood(player, stack);
                // One item is used unless the player is in creative building mode.
                if (!player.getAbilities().instabuild) stack.shrink(1);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        // Anything not handled above falls through to the vanilla horse interaction.
        return super.mobInteract(player, hand);
    }

    // ---------------------------------------------------------------- tack

    public Container getInventory() {
        return this.inventory;
    }

    public SimpleContainer getSaddlebagInventory() {
        return this.saddlebagInventory;
    }

    public ItemStack getSaddleBag() {
        return this.inventory.getItem(SLOT_SADDLE_BAG);
    }

    public CompoundTag saveInventory() {
        // The same shape serves the sync packet and the Inventory key of the entity save.
        CompoundTag tag = new CompoundTag();
        tag.put("Items", this.saveContainer(this.inventory));
        tag.put("SaddlebagItems", this.saveContainer(this.saddlebagInventory));
        return tag;
    }

    public void loadInventory(CompoundTag tag) {
        // Each container is cleared before refilling, so slots absent from the tag come back
        // empty.
        this.loadContainer(this.inventory, tag.getList("Items", Tag.TAG_COMPOUND));
        this.loadContainer(this.saddlebagInventory, tag.getList("SaddlebagItems", Tag.TAG_COMPOUND));
    }

    private ListTag saveContainer(SimpleContainer container) {
        ListTag items = new ListTag();
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // Empty slots are left out; each saved stack carries its slot index as a byte.
            if (!stack.isEmpty()) {
                CompoundTag item = new CompoundTag();
                item.putByte("Slot", (byte) i);
                items.add(stack.save(this.registryAccess(), item));
            }
        }
        return items;
    }

    private void loadContainer(SimpleContainer container, ListTag items) {
        container.clearContent();
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.getCompound(i);
            // The mask reads the byte unsigned, so an index stored as -56 comes back as 200;
            // indexes past the container size are ignored.
            int slot = item.getByte("Slot") & 255;
            if (slot < container.getContainerSize()) {
                container.setItem(slot, ItemStack.parseOptional(this.registryAccess(), item));
            }
        }
    }

    public static int slotFor(TackType type) {
        return switch (type) {
            // Shared slots make halter and bridle, and horse armor and pasture blanket, exclude
            // each other.
            case HALTER, BRIDLE -> SLOT_HALTER;
            case BLANKET -> SLOT_BLANKET;
            case SADDLE -> SLOT_SADDLE;
            case BREAST_COLLAR -> SLOT_BREAST_COLLAR;
            case LEG_WRAPS -> SLOT_LEG_WRAPS;
            case GIRTH_STRAP -> SLOT_GIRTH_STRAP;
            case HORSE_ARMOR, PASTURE_BLANKET -> SLOT_ARMOR;
            case SADDLE_BAG -> SLOT_SADDLE_BAG;
        };
    }

    @Override
    public boolean hasTack(TackType type) {
        // True only when the item in the type's slot is of that type, so a halter in slot 0 makes
        // hasBridle false.
        return type.is(this.inventory.getItem(slotFor(type)));
    }

    public boolean hasBridle() {
        return this.hasTack(TackType.BRIDLE);
    }

    /**
     * A bridle is worn in the halter slot, so it counts as a halter.
     */
    @Override
    public boolean hasHalter() {
        return !this.inventory.getItem(SLOT_HALTER).isEmpty();
    }

    @Override
    public boolean hasBlanket() {
        return this.hasTack(TackType.BLANKET);
    }

    @Override
    public boolean hasSaddle() {
        return this.hasTack(TackType.SADDLE);
    }

    @Override
    public boolean hasLegWraps() {
        return this.hasTack(TackType.LEG_WRAPS);
    }

    @Override
    public boolean hasGirthStrap() {
        return this.hasTack(TackType.GIRTH_STRAP);
    }

    @Override
    public boolean hasBreastCollar() {
        return this.hasTack(TackType.BREAST_COLLAR);
    }

    @Override
    public boolean isWearingPastureBlanket() {
        return this.hasTack(TackType.PASTURE_BLANKET);
    }

    @Override
    public boolean canEquipSaddle() {
        // A blanket is needed first unless the config waives it, and a saddle never goes over a
        // pasture blanket.
        return (this.hasBlanket() || !ServerConfig.EQUIP_BLANKET_REQUIRED.get()) && !this.isWearingPastureBlanket();
    }

    @Override
    public boolean canEquipGirthStrap() {
        return this.hasSaddle() || !ServerConfig.EQUIP_SADDLE_REQUIRED.get();
    }

    @Override
    public boolean canReceiveTack(@Nullable Player player) {
        // A null player skips the access check; only a tamed adult takes tack.
        return this.isTamed() && !this.isBaby() && (player == null || this.canAccessHorse(player));
    }

    /**
     * The slot must be free and the tack worn under it must be on, as the tack config asks.
     */
    @Override
    public boolean canEquip(ItemStack stack, TackType type) {
        // Fails when the item is not of this type or the slot is taken; the switch then checks the
        // tack underneath, so with the bridle requirement on and slot 0 empty a blanket is
        // refused.
        if (!type.is(stack) || !this.inventory.getItem(slotFor(type)).isEmpty()) return false;
        boolean halter = this.hasHalter() || !ServerConfig.EQUIP_BRIDLE_REQUIRED.get();
        boolean saddle = this.hasSaddle() || !ServerConfig.EQUIP_SADDLE_REQUIRED.get();
        return switch (type) {
            case HALTER, BRIDLE -> true;
            case BLANKET, LEG_WRAPS -> halter && !this.isWearingPastureBlanket();
            case SADDLE -> this.canEquipSaddle();
            case GIRTH_STRAP -> this.canEquipGirthStrap() && !this.isWearingPastureBlanket();
            case BREAST_COLLAR, SADDLE_BAG -> saddle && !this.isWearingPastureBlanket();
            case PASTURE_BLANKET -> halter && !this.hasSaddle();
            // The pasture blanket needs no check here since it would already fill the armor slot;
            // with the config on, all six other pieces must be worn.
            case HORSE_ARMOR -> !ServerConfig.EQUIP_ALL_FOR_ARMOR.get() || (this.hasHalter() && this.hasBlanket() && this.hasSaddle()
                    && this.hasGirthStrap() && this.hasBreastCollar() && this.hasLegWraps());
        };
    }

    @Override
    public boolean equipTack(ItemStack stack, Player player) {
        // Types are tried in TackType declaration order and the first one that accepts the stack
        // wins; the inner call then takes the slot from the first type the item matches.
        for (TackType type : TackType.values()) {
            if (this.canEquip(stack, type)) {
                this.equipTack(SoundSource.NEUTRAL, stack, player);
                if (!player.getAbilities().instabuild) stack.shrink(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Puts one of the stack into its slot; the caller takes it from the stack.
     */
    @Override
    public void equipTack(SoundSource source, ItemStack stack, @Nullable Player player) {
        for (TackType type : TackType.values()) {
            if (type.is(stack)) {
                if (type == TackType.SADDLE_BAG) {
                    // A saddle bag brings its contents with it.
                    ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
                    for (int i = 0; i < this.saddlebagInventory.getContainerSize(); i++) {
                        this.saddlebagInventory.getItems().set(i, i < contents.getSlots() ? contents.getStackInSlot(i).copy() : ItemStack.EMPTY);
                    }
                }
                // Exactly one item goes in, whatever the stack's count.
                this.inventory.setItem(slotFor(type), stack.copyWithCount(1));
                // A null player means the sound plays for everyone nearby, the equipping player
                // included.
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.HORSE_SADDLE, source, 0.5F, 1.0F);
                return;
            }
        }
    }

    public boolean isBridleLeashed() {
        return this.bridleLeashed;
    }

    public void setBridleLeashed(boolean bridleLeashed) {
        this.bridleLeashed = bridleLeashed;
    }

    // ---------------------------------------------------------------- whistle and home

    public void onPlayerWhistle(Player player, Gait gait) {
        // The whistle goal exists only on the server, where it takes the player and gait as its
        // target.
        this.whistleGoal.setTarget(player, gait);
    }

    public void setHome(GlobalPos home) {
        this.home = home;
    }

    // ---------------------------------------------------------------- needs

    public boolean canEat() {
        return ServerConfig.FOOD_NEED_ENABLED.get() && !this.isBaby() && this.needs.getHunger().canEat();
    }

    public boolean canDrink() {
        return ServerConfig.WATER_NEED_ENABLED.get() && !this.isBaby() && this.needs.getThirst().canDrink();
    }

    /**
     * The goals show the drinking; this takes the drink.
     */
    public void startDrinking(BlockPos pos) {
        this.needs.getThirst().drink();
        this.playSound(SoundEvents.GENERIC_DRINK, 0.5F, 1.0F);
    }

    /**
     * The block just in front of the horse's head, a block down.
     */
    public BlockPos getDrinkPos() {
        // Example: at (10, 64, 10) facing north this is (10, 63, 9).
        return this.blockPosition().relative(this.getDirection()).below();
    }

    public boolean isWaterSource(BlockPos pos) {
        BlockState state = this.level().getBlockState(pos);
        // Fluids.WATER is the source fluid, so still water or a waterlogged block counts but
        // flowing water does not; a half barrel or water trough counts whatever its state.
        return state.getFluidState().is(Fluids.WATER) || state.getBlock() instanceof HalfBarrelBlock || state.getBlock() instanceof WaterTroughBlock;
    }

    /**
     * With breeding tokens enabled only the token breeds; otherwise the golden foods do.
     */
    public boolean isBreedingFood(ItemStack stack) {
        if (ServerConfig.ENABLE_BREEDING_TOKENS.get()) return stack.is(ItemSetup.TOKEN_BREEDING_HORSE.get());
        return stack.is(Items.GOLDEN_CARROT) || stack.is(Items.GOLDEN_APPLE) || stack.is(Items.ENCHANTED_GOLDEN_APPLE);
    }

    /**
     * Breeding food puts a tamed adult in love (the player, when there is one, is the love cause).
     */
    /**
     * Love and mating are the breeding behaviour's, so the inherited breed goal pairs fed horses.
     */
    @Override
    public boolean isInLove() {
        // The vanilla breed goal asks isInLove and canMate, so both go to the breeding behaviour.
        return this.getBreeding().isInLove();
    }

    @Override
    public boolean canMate(net.minecraft.world.entity.animal.Animal other) {
        // A horse never mates with itself, animals outside this class are refused, and both
        // horses' behaviours must accept the pairing.
        return other != this && other instanceof AbstractSwemHorse horse && this.getBreeding().canMate(horse) && horse.getBreeding().canMate(this);
    }

    public void handleEatingBreedingFood(@Nullable Player player, ItemStack stack) {
        BreedingBehavior breeding = this.getBreeding();
        // An adult that can fall in love does; a foal, or an adult that cannot, is healed 4 points
        // instead.
        if (!this.isBaby() && breeding.canFallInLove()) {
            breeding.fallInLove(player);
        } else {
            this.heal(4.0F);
        }
    }

    /**
     * Read by Gait.getAnimation to choose the sad walk.
     */
    public boolean isVisuallySad() {
        return this.entityData.get(RRP_SAD) || this.needs.getHunger().getState().reducesGallop() || this.needs.getThirst().getState().reducesGallop();
    }

    public boolean isInPanic() {
        return this.panicTicks > 0;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // God mode refuses damage before vanilla handling, so it also skips the panic and wake-up
        // below.
        if (this.getBehavior(GodBehavior.class).isGod()) return false;
        boolean hurt = super.hurt(source, amount);
        if (hurt) {
            // Panic lasts 100 ticks, counted down in tick.
            this.panicTicks = 100;
            // A hurt horse gets up and is too startled to sleep again for a while.
            this.getBehavior(LayingBehavior.class).setLayingDown(false);
            if (this.getBehavior(SleepingBehavior.class).isActuallySleeping()) this.getBehavior(SleepingBehavior.class).forceWakeUp(1200);
        }
        return hurt;
    }

    // ---------------------------------------------------------------- actions

    public void setDisobedienceTimer(int ticks) {
        this.disobedienceTimer = ticks;
    }

    /**
     * A fussy horse rears or bucks its rider off.
     */
    public void disobey() {
        // A fair coin picks rear or buck.
        this.getBehavior(ActionBehavior.class).startAction(this.random.nextBoolean() ? ActionBehavior.Action.REAR : ActionBehavior.Action.BUCK);
    }

    public void brush() {
        this.progressionManager.getAffinityLeveling().addXP(5.0F);
        // The cast needs a server level, so brush must only run on the server side.
        this.emitYayParticles((ServerLevel) this.level(), 3);
    }

    public void executeBuck() {
        // Every passenger is thrown off, not only the one steering.
        this.ejectPassengers();
    }

    public void executeBite() {
        this.attackInFront(2.0F);
    }

    public void executeKick() {
        Vec3 behind = this.position().subtract(this.getLookAngle().scale(2.0));
        // The box is the horse's own box moved two blocks back along its look vector and grown by
        // 0.5; the horse and its passengers are excluded.
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().move(behind.subtract(this.position())).inflate(0.5), e -> e != this && !this.hasPassenger(e))) {
            target.hurt(this.damageSources().mobAttack(this), 4.0F);
            // Vanilla knockback pushes opposite the given direction, so targets behind are pushed
            // further back, away from the horse.
            target.knockback(1.0, this.getLookAngle().x, this.getLookAngle().z);
        }
    }

    public void executeStomp() {
        this.attackInFront(3.0F);
    }

    private void attackInFront(float damage) {
        // The box is moved 1.5 blocks forward along the look vector and grown by 0.5; bite deals 2
        // and stomp 3.
        Vec3 front = this.getLookAngle().scale(1.5);
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().move(front).inflate(0.5), e -> e != this && !this.hasPassenger(e))) {
            target.hurt(this.damageSources().mobAttack(this), damage);
        }
    }

    public void startBite() {
        this.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.BITE);
    }

    public void startKick() {
        this.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.KICK);
    }

    public void startStomp() {
        this.getBehavior(ActionBehavior.class).startAction(ActionBehavior.Action.STOMP);
    }

    // ---------------------------------------------------------------- particles

    public void emitWootParticles(ServerLevel level, int count) {
        this.emitParticles(level, ParticleSetup.WOOT.get(), count);
    }

    public void emitYayParticles(ServerLevel level, int count) {
        this.emitParticles(level, ParticleSetup.YAY.get(), count);
    }

    public void emitEchParticles(ServerLevel level, int count) {
        this.emitParticles(level, ParticleTypes.ANGRY_VILLAGER, count);
    }

    public void emitBadParticles(ServerLevel level, int count) {
        this.emitParticles(level, ParticleTypes.SMOKE, count);
    }

    private void emitParticles(ServerLevel level, ParticleOptions particle, int count) {
        // Particles appear half a block above the top of the bounding box, spread 0.5, 0.25 and
        // 0.5, with speed 0.02.
        level.sendParticles(particle, this.getX(), this.getY() + this.getBbHeight() + 0.5, this.getZ(), count, 0.5, 0.25, 0.5, 0.02);
    }

    // ---------------------------------------------------------------- breeding, lineage, coat

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // The foal is of this horse's own entity type; a failed create gives no offspring.
        AbstractSwemHorse foal = (AbstractSwemHorse) this.getType().create(level);
        if (foal == null) return null;
        foal.setBaby(true);
        // The foal takes the base colour of one parent, picked at random.
        HorseColor color = this.random.nextBoolean() || !(partner instanceof AbstractSwemHorse)
                ? this.getCoatBehavior().coat().baseColors().get(0)
                : ((AbstractSwemHorse) partner).getCoatBehavior().coat().baseColors().get(0);
        foal.getCoatBehavior().set(CoatManager.foal(color));
        if (partner instanceof AbstractSwemHorse other) {
            // If this horse is not female the partner becomes dam, whatever its own sex.
            AbstractSwemHorse dam = this.getBreeding().isFemale() ? this : other;
            AbstractSwemHorse sire = dam == this ? other : this;
            foal.getBehavior(LineageBehavior.class).setDam(dam);
            foal.getBehavior(LineageBehavior.class).setSire(sire);
            // Both parents list the foal, and the foal names both parents.
            dam.getBehavior(LineageBehavior.class).addOffspring(foal);
            sire.getBehavior(LineageBehavior.class).addOffspring(foal);
        }
        return foal;
    }

    /**
     * A foal that grows up takes an adult coat of its foal coat's colour.
     */
    private void growUpCoat() {
        List<HorseColor> colors = this.getCoatBehavior().coat().baseColors();
        // Coats whose id path does not start with foal_, or that have no base colour, are kept as
        // they are.
        if (this.getCoatBehavior().coat().id().getPath().startsWith("foal_") && !colors.isEmpty()) {
            this.getCoatBehavior().set(CoatManager.adult(colors.get(0)));
        }
    }

    public void calculatePotionCoat(Variant variant) {
        // The vanilla variant is mapped to a colour and the horse gets that colour's adult coat.
        this.getCoatBehavior().set(CoatManager.adult(HorseColor.fromVanillaVariant(variant)));
    }

    @Nullable
    public HorseDataElement getDam() {
        UUID dam = this.getBehavior(LineageBehavior.class).getDamId();
        // Null when no dam is recorded; otherwise whatever the registry holds for that id.
        return dam == null ? null : CommonEventHandler.getHorseDataManager().getHorseData(dam);
    }

    @Nullable
    public HorseDataElement getSire() {
        UUID sire = this.getBehavior(LineageBehavior.class).getSireId();
        return sire == null ? null : CommonEventHandler.getHorseDataManager().getHorseData(sire);
    }

    // ---------------------------------------------------------------- save / load

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        HolderLookup.Provider registries = this.registryAccess();
        // Behaviours write into the root tag, so their keys share it with the ones below.
        this.behaviors.save(tag, registries);
        tag.put("Inventory", this.saveInventory());
        tag.put("Progression", this.progressionManager.write(new CompoundTag(), registries));
        tag.put("Needs", this.needs.write(new CompoundTag()));
        // Gait and permission are saved as ordinals, so reordering either enum changes what old
        // saves load as.
        tag.putInt("Gait", this.getGait().ordinal());
        tag.putInt("RidingPermission", this.entityData.get(RIDING_PERMISSION));
        ListTag allowed = new ListTag();
        this.allowedUUIDs.forEach(uuid -> allowed.add(NbtUtils.createUUID(uuid)));
        tag.put("AllowedPlayers", allowed);
        tag.putInt("MaxGallopSeconds", this.maxGallopSeconds);
        tag.putInt("GallopCooldown", this.gallopCooldown);
        tag.putBoolean("BridleLeashed", this.bridleLeashed);
        tag.putBoolean("RenderSaddle", this.entityData.get(RENDER_SADDLE));
        tag.putBoolean("RenderBridle", this.entityData.get(RENDER_BRIDLE));
        tag.putBoolean("RenderBlanket", this.entityData.get(RENDER_BLANKET));
        tag.putBoolean("RenderGirthStrap", this.entityData.get(RENDER_GIRTH_STRAP));
        tag.putBoolean("RRPSad", this.entityData.get(RRP_SAD));
        // The home is written only when set, as a dimension id and a packed position.
        if (this.home != null) {
            tag.putString("HomeDimension", this.home.dimension().location().toString());
            tag.putLong("HomePos", this.home.pos().asLong());
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        HolderLookup.Provider registries = this.registryAccess();
        // Behaviours read from the same root tag they wrote to.
        this.behaviors.deserialize(tag, registries);
        this.loadInventory(tag.getCompound("Inventory"));
        this.progressionManager.read(tag.getCompound("Progression"));
        this.needs.read(tag.getCompound("Needs"));
        // Keys missing from the tag read as 0 or false: the gait loads as WALK, the permission as
        // OWNER, the render flags as false and the gallop limit as 0.
        this.entityData.set(GAIT, tag.getInt("Gait"));
        this.entityData.set(RIDING_PERMISSION, tag.getInt("RidingPermission"));
        this.allowedUUIDs.clear();
        // Each entry must be a four-int array as written by NbtUtils.createUUID; the set is
        // cleared first so a second load does not merge entries.
        tag.getList("AllowedPlayers", Tag.TAG_INT_ARRAY).forEach(uuid -> this.allowedUUIDs.add(NbtUtils.loadUUID(uuid)));
        this.maxGallopSeconds = tag.getInt("MaxGallopSeconds");
        this.gallopCooldown = tag.getInt("GallopCooldown");
        this.bridleLeashed = tag.getBoolean("BridleLeashed");
        this.entityData.set(RENDER_SADDLE, tag.getBoolean("RenderSaddle"));
        this.entityData.set(RENDER_BRIDLE, tag.getBoolean("RenderBridle"));
        this.entityData.set(RENDER_BLANKET, tag.getBoolean("RenderBlanket"));
        this.entityData.set(RENDER_GIRTH_STRAP, tag.getBoolean("RenderGirthStrap"));
        this.entityData.set(RRP_SAD, tag.getBoolean("RRPSad"));
        // Only HomePos is tested; the dimension is read from HomeDimension alongside it.
        if (tag.contains("HomePos")) {
            this.home = GlobalPos.of(net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION,
                    ResourceLocation.parse(tag.getString("HomeDimension"))), BlockPos.of(tag.getLong("HomePos")));
        }
        // These run after progression and gait are loaded, since they set the attributes from the
        // loaded levels and gait.
        this.levelUpSpeed();
        this.levelUpJump();
        this.levelUpHealth();
        // A tamed horse refreshes its registry entry on every load.
        this.recordHorseData();
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Who besides the owner may ride and handle the horse.
     */
    public enum RidingPermission {
        /**
         * Declaration order is the stored ordinal and the cycling order.
         */
        OWNER,
        TRUSTED,
        ALL
    }

    public enum Gait {
        /**
         * Each factor multiplies the level's base speed: at level 0 walk is 0.12, trot 0.18,
         * canter 0.225, extended canter 0.255 and gallop 0.3.
         */
        WALK("Walk", 0.4, HorseAnimations.WALK),
        TROT("Trot", 0.6, HorseAnimations.TROT),
        CANTER("Canter", 0.75, HorseAnimations.CANTER),
        CANTER_EXT("Extended Canter", 0.85, HorseAnimations.EXTENDED_CANTER),
        GALLOP("Gallop", 1.0, HorseAnimations.GALLOP);

        private final String text;
        private final double speedFactor;
        private final RawAnimation animation;

        Gait(String text, double speedFactor, RawAnimation animation) {
            this.text = text;
            this.speedFactor = speedFactor;
            this.animation = animation;
        }

        public String getText() {
            return this.text;
        }

        /**
         * A sad horse walks with its sad walk.
         */
        public RawAnimation getAnimation(AbstractSwemHorse horse) {
            return this == WALK && horse.isVisuallySad() ? HorseAnimations.SAD_WALK : this.animation;
        }

        /**
         * Both steps clamp rather than wrap, so GALLOP.next() is GALLOP and WALK.previous() is
         * WALK.
         */
        public Gait next() {
            return values()[Math.min(this.ordinal() + 1, values().length - 1)];
        }

        public Gait previous() {
            return values()[Math.max(this.ordinal() - 1, 0)];
        }
    }
}
