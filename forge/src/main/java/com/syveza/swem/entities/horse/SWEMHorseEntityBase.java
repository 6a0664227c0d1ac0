/*
 * Runs the SWEM horse apart from its animation: tack, gaits, levels, needs, permissions, breeding
 * and saving. Synced data keys carry the gait, riding permission, render flags and jump timer to
 * clients. The behaviours built in m_8097_ keep their own keys and state and are ticked first each
 * tick. The eight-slot tack handler reports every change to onTackChanged, which sends the whole
 * tack and saddlebag inventory to tracking players, and m_7380_ stores the same saveInventory tag.
 * Levels take effect only when a levelUp method copies the progression level into an attribute,
 * which m_7378_ does after loading.
 */
package com.syveza.swem.entities.horse;

import com.syveza.swem.ModRef;
import com.syveza.swem.data.world.whistle.HorseWhistleBinding;
import com.syveza.swem.entities.HorseAnimations;
import com.syveza.swem.entities.Tackable;
import com.syveza.swem.entities.horse.behaviors.BehaviorManager;
import com.syveza.swem.entities.horse.behaviors.IBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.ActionBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.BreedingBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.CoatBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.FlightBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.FussyBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.GodBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.LayingBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.LineageBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.RRPAnimBehavior;
import com.syveza.swem.entities.horse.behaviors.impl.SleepingBehavior;
import com.syveza.swem.entities.horse.coats.CoatManager;
import com.syveza.swem.entities.horse.coats.HorseColor;
import com.syveza.swem.entities.horse.progression.ProgressionManager;
import com.syveza.swem.community.content.tack.type.HorseArmorTypeData;
import com.syveza.swem.eventhandlers.CommonEventHandler;
import com.syveza.swem.forge.blocks.HalfBarrelBlock;
import com.syveza.swem.forge.blocks.WaterTroughBlock;
import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.config.ServerConfig;
import com.syveza.swem.forge.entities.ai.CustomBreedGoal;
import com.syveza.swem.forge.entities.ai.CustomLookRandomlyGoal;
import com.syveza.swem.forge.entities.ai.HorseDrinkWaterGoal;
import com.syveza.swem.forge.entities.ai.HorseDrinkWaterGoalStanding;
import com.syveza.swem.forge.entities.ai.HorseEatFoodGoal;
import com.syveza.swem.forge.entities.ai.HorseEatFoodGroundGoal;
import com.syveza.swem.forge.entities.ai.HorseWaterAvoidingRandomWalkingGoal;
import com.syveza.swem.forge.entities.ai.MoveToWhistleGoal;
import com.syveza.swem.forge.entities.ai.NaturalFallInLoveGoal;
import com.syveza.swem.forge.entities.ai.PanicStraightGoal;
import com.syveza.swem.forge.entities.ai.PeeGoal;
import com.syveza.swem.forge.entities.ai.PoopGoal;
import com.syveza.swem.forge.entities.horse.behaviors.impl.EatingBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.PeeBehavior;
import com.syveza.swem.forge.entities.horse.behaviors.impl.PoopBehavior;
import com.syveza.swem.forge.entities.horse.coats.SWEMCoatColor;
import com.syveza.swem.forge.entities.horse.needs.HungerNeed.HungerState;
import com.syveza.swem.forge.entities.horse.needs.NeedManager;
import com.syveza.swem.forge.entities.horse.needs.ThirstNeed.ThirstState;
import com.syveza.swem.forge.items.SWEMHorseArmorItem;
import com.syveza.swem.forge.items.tack.BridleItem;
import com.syveza.swem.forge.items.tack.HalterItem;
import com.syveza.swem.forge.items.tack.HorseSaddleItem;
import com.syveza.swem.forge.items.tack.PastureBlanketItem;
import com.syveza.swem.forge.items.tack.SaddlebagItem;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.items.tack.HorseArmorTier;
import com.syveza.swem.network.protocol.SWEMPackets;
import com.syveza.swem.network.protocol.game.CSyncMovementIdentifiersPacket;
import com.syveza.swem.network.protocol.game.ClientboundHorseSyncInventoryPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseAnimationPacket;
import com.syveza.swem.network.protocol.game.ServerboundHorseJumpPacket;
import com.syveza.swem.registry.ParticleSetup;
import com.syveza.swem.util.InventoryUtil;
import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * The SWEM horse: a tameable, rideable horse that wears SWEM tack, changes gait step by step, levels
 * up its speed, jump, health and affinity, has daily needs, and leaves the rest of its life
 * (breeding, coat, flight, actions, resting...) to the behaviours in its BehaviorManager.
 * <p>
 * Tack slots (the ITEM_HANDLER capability): 0 halter/bridle, 1 blanket, 2 saddle, 3 breast collar,
 * 4 leg wraps, 5 girth strap, 6 horse armor or pasture blanket, 7 saddle bag.
 */
public abstract class SWEMHorseEntityBase extends AbstractHorse implements GeoEntity, Tackable {

    /**
     * Each defineDataId call takes the next data id for this class, so these keys are numbered in
     * declaration order; the Flag keys saved in m_7380_ use those ids, so inserting or reordering
     * a key here changes the names that saved horses are read back under.
     */
    public static final EntityDataAccessor<Boolean> RENDER_SADDLE = defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> RENDER_BRIDLE = defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> RENDER_BLANKET = defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> RENDER_GIRTH_STRAP = defineDataId(EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> RRP_SAD = defineDataId(EntityDataSerializers.f_135035_);
    /**
     * m_8119_ counts this down by one each tick; once it is zero and the horse is on the ground,
     * the client clears jumpHeight, which ends the jump animation.
     */
    public static final EntityDataAccessor<Integer> JUMP_ANIM_TIMER = defineDataId(EntityDataSerializers.f_135028_);
    /**
     * Holds a Gait ordinal that is read back through Gait.values(), so it must stay between 0 and
     * 4.
     */
    public static final EntityDataAccessor<Integer> GAIT = defineDataId(EntityDataSerializers.f_135028_);
    /**
     * Holds a RidingPermission ordinal; it starts at OWNER.
     */
    public static final EntityDataAccessor<Integer> RIDING_PERMISSION = defineDataId(EntityDataSerializers.f_135028_);
    // The laying flag is the laying behaviour's own key.
    public static final EntityDataAccessor<Boolean> IS_LAYING_DOWN = LayingBehavior.IS_LAYING_DOWN;

    public static final ResourceLocation JUMP_STAT = ModRef.res("jump");

    /**
     * Slot numbers as listed in the class comment; the other tack slots are reached through
     * TackType.getSlot().
     */
    private static final int SLOT_HALTER = 0;
    private static final int SLOT_SADDLE = 2;
    private static final int SLOT_ARMOR = 6;
    private static final int SLOT_SADDLE_BAG = 7;

    // Base movement speed per speed level, jump strength per jump level, max health per health level.
    private static final double[] SPEEDS = {0.2, 0.225, 0.25, 0.275, 0.3};
    /**
     * Each table has five entries, so the levels the levelUp methods use as indexes must stay
     * between 0 and 4; createBaseSWEMHorseAttributes starts every horse on entry 0.
     */
    private static final double[] JUMPS = {0.5, 0.6, 0.7, 0.8, 0.95};
    private static final double[] HEALTHS = {20, 24, 28, 32, 40};
    /**
     * After a gallop runs out, 5 × 20 = 100 ticks must pass before incrementSpeed allows GALLOP
     * again.
     */
    private static final int GALLOP_COOLDOWN_SECONDS = 5;

    // Built in m_8097_, which the Entity constructor calls before these fields are set: it must
    // have no initializer, or the initializer would replace it.
    private BehaviorManager behaviors;

    /**
     * Holds the speed, jump, health and affinity levels; the levelUp methods turn the first three
     * into attribute values.
     */
    public final ProgressionManager progressionManager = new ProgressionManager(this);
    private final NeedManager needs = new NeedManager(this);
    /**
     * Tack by slot; setStackInSlot calls onContentsChanged, so every write through it triggers a
     * sync to tracking players.
     */
    private final ItemStackHandler tackInventory = new ItemStackHandler(8) {
        @Override
        protected void onContentsChanged(int slot) {
            SWEMHorseEntityBase.this.onTackChanged();
        }
    };
    /**
     * The capability view of tackInventory that getCapability hands out.
     */
    private final LazyOptional<IItemHandler> tackHandler = LazyOptional.of(() -> this.tackInventory);
    /**
     * Saddlebag contents in 31 slots; they travel with the tack in saveInventory and are dropped
     * with it in m_5907_.
     */
    private final SimpleContainer saddlebagInventory = new SimpleContainer(31);
    /**
     * Players allowed to ride and handle the horse under the TRUSTED permission; saved as
     * AllowedPlayers and emptied when the horse changes owner.
     */
    private final Set<UUID> allowedUUIDs = new HashSet<>();

    /**
     * m_8119_ counts this down by one each tick; setDisobedienceTimer sets it.
     */
    public int disobedienceTimer;
    /**
     * The number of ticks in a row that pass the stillness check in m_8119_; any movement resets
     * it to 0.
     */
    public int stillTimer;
    /**
     * Set on the rider's client in m_274460_; the animation handler reads it to choose the
     * backwards walk.
     */
    public boolean isWalkingBackwards;
    /**
     * Jump height in blocks for the jump animation; any non-zero value selects a jump animation
     * until the client resets it.
     */
    public float jumpHeight;
    @Nullable
    public Entity leashHolder2;

    /**
     * Seconds of gallop before the horse is forced down; it is 7 unless setMaxGallopSeconds
     * changes it or MaxGallopSeconds is loaded.
     */
    private int maxGallopSeconds = 7;
    /**
     * Ticks galloped so far. It is not saved, and it drains by one each tick while the horse is
     * not galloping, so a short break does not give back the full timer.
     */
    private int gallopTicks;
    /**
     * Ticks left before GALLOP can be chosen again; saved as GallopCooldown.
     */
    private int gallopCooldown;
    /**
     * Set to 100 by each hit that lands; isInPanic reports true while it is above zero.
     */
    private int panicTicks;
    /**
     * Flipped by toggleIceEffect and saved as IceEffectBlocked.
     */
    private boolean iceEffectBlocked;
    @Nullable
    private ResourceKey<Level> homeDimension;
    /**
     * setHome sets this together with homeDimension and clearHome clears both, so homeDimension is
     * non-null whenever homePos is; m_7380_ relies on that when it saves them.
     */
    @Nullable
    private BlockPos homePos;
    // Built in m_8099_, which the Mob constructor calls before these fields are set.
    private MoveToWhistleGoal whistleGoal;
    /**
     * Kept in fields because m_8119_ gives these goals their targets and onPlayerWhistle sets the
     * whistle target.
     */
    private PeeGoal peeGoal;
    private HorseDrinkWaterGoal drinkGoal;
    private HorseEatFoodGoal eatGoal;

    protected SWEMHorseEntityBase(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * All keys made here share this class's numbering, so they are defined in the order their
     * static initialisers run.
     */
    public static <T> EntityDataAccessor<T> defineDataId(EntityDataSerializer<T> serializer) {
        return SynchedEntityData.m_135353_(SWEMHorseEntityBase.class, serializer);
    }

    /**
     * Attribute defaults come from entry 0 of each table: 20 health, 0.2 speed and 0.5 jump
     * strength.
     */
    public static AttributeSupplier.Builder createBaseSWEMHorseAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, HEALTHS[0])
                .m_22268_(Attributes.f_22279_, SPEEDS[0])
                .m_22268_(Attributes.f_22288_, JUMPS[0]);
    }

    @Override
    protected void m_8097_() {
        // super runs first, so the parent's keys are defined before these.
        super.m_8097_();
        this.f_19804_.m_135372_(RENDER_SADDLE, true);
        this.f_19804_.m_135372_(RENDER_BRIDLE, true);
        this.f_19804_.m_135372_(RENDER_BLANKET, true);
        this.f_19804_.m_135372_(RENDER_GIRTH_STRAP, true);
        this.f_19804_.m_135372_(RRP_SAD, false);
        this.f_19804_.m_135372_(JUMP_ANIM_TIMER, 0);
        this.f_19804_.m_135372_(GAIT, Gait.WALK.ordinal());
        this.f_19804_.m_135372_(RIDING_PERMISSION, RidingPermission.OWNER.ordinal());

        // defineData runs after the last add, so it covers every behaviour listed here; a
        // behaviour added after it would have no data defined.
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
        this.behaviors.defineData(this.f_19804_);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority. Panic and the whistle share the top slot, and drinking,
        // eating and toileting all sit below breeding.
        this.whistleGoal = new MoveToWhistleGoal(this, 1.0D);
        this.f_21345_.m_25352_(1, new PanicStraightGoal(this, 1.2D));
        this.f_21345_.m_25352_(1, this.whistleGoal);
        this.f_21345_.m_25352_(2, new CustomBreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new NaturalFallInLoveGoal(this));
        this.f_21345_.m_25352_(4, new HorseDrinkWaterGoalStanding(this));
        this.drinkGoal = new HorseDrinkWaterGoal(this);
        this.f_21345_.m_25352_(4, this.drinkGoal);
        this.f_21345_.m_25352_(5, new HorseEatFoodGroundGoal(this));
        this.eatGoal = new HorseEatFoodGoal(this);
        this.f_21345_.m_25352_(5, this.eatGoal);
        this.f_21345_.m_25352_(5, new PoopGoal(this));
        this.peeGoal = new PeeGoal(this, 1.0D);
        this.f_21345_.m_25352_(5, this.peeGoal);
        this.f_21345_.m_25352_(6, new HorseWaterAvoidingRandomWalkingGoal(this, 0.7D));
        this.f_21345_.m_25352_(7, new CustomLookRandomlyGoal(this));
    }

    // ---------------------------------------------------------------- behaviours and ticking

    public <T extends IBehavior> T getBehavior(Class<T> clazz) {
        // Looks the behaviour up by its class; only the classes added in m_8097_ can be found.
        return this.behaviors.getBehavior(clazz);
    }

    public BreedingBehavior getBreeding() {
        return this.getBehavior(BreedingBehavior.class);
    }

    public CoatBehavior getCoatBehavior() {
        return this.getBehavior(CoatBehavior.class);
    }

    /**
     * The colour of the coat: its first base colour; null for a coat without one.
     */
    @Nullable
    public SWEMCoatColor getCoatColor() {
        // Every HorseColor that can come first needs a SWEMCoatColor of the same name, because
        // valueOf throws IllegalArgumentException for an unknown name.
        List<HorseColor> colors = this.getCoatBehavior().coat().baseColors();
        return colors.isEmpty() ? null : SWEMCoatColor.valueOf(colors.get(0).name());
    }

    /**
     * Gives the horse a breedable coat of the colour.
     */
    public void setCoatColour(SWEMCoatColor color) {
        // The reverse mapping, again by constant name.
        this.getCoatBehavior().set(CoatManager.adult(HorseColor.valueOf(color.name())));
    }

    public NeedManager getNeeds() {
        return this.needs;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Behaviours tick before the client-side return below, so they run on both sides; each one
        // decides through shouldTick.
        for (IBehavior behavior : this.behaviors) {
            if (behavior.shouldTick()) {
                behavior.tick();
            }
        }

        if (this.disobedienceTimer > 0) this.disobedienceTimer--;
        if (this.panicTicks > 0) this.panicTicks--;
        Vec3 motion = this.m_20184_();
        // The squared sum of the f_82479_ and f_82481_ motion components must be under 1.0E-4 to
        // add a tick, and anything more resets the count. For example, a component of 0.005 with
        // the other at 0 gives 2.5E-5, which counts as still.
        this.stillTimer = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ < 1.0E-4 ? this.stillTimer + 1 : 0;

        int jumpTimer = this.f_19804_.m_135370_(JUMP_ANIM_TIMER);
        if (jumpTimer > 0) {
            // Only the timer is written here; jumpHeight is kept until the timer is out.
            this.f_19804_.m_135381_(JUMP_ANIM_TIMER, jumpTimer - 1);
        } else if (this.m_9236_().m_5776_() && this.m_20096_()) {
            this.jumpHeight = 0.0F;
        }

        // Everything below runs on the server only.
        if (this.m_9236_().m_5776_()) return;

        this.needs.tick();
        // Needs tick first, so tickGallop uses this tick's gallop reduction.
        this.tickGallop();
        // The pee goal starts once it has a spot.
        if (!this.peeGoal.hasPeePos() && this.getBehavior(PeeBehavior.class).needsToPee()) {
            this.peeGoal.findPeePos();
        }
        // Once a second a hungry or thirsty horse gives its goal the nearest feed or water in reach.
        if (this.f_19797_ % 20 == 0) {
            // The search runs only while the goal has no target and canEat allows it; hunger
            // states ordered at or before HUNGRY qualify, and positions the goal has blacklisted
            // are skipped.
            if (!this.eatGoal.hasTarget() && this.canEat() && this.needs.getHunger().getState().compareTo(HungerState.HUNGRY) <= 0) {
                BlockPos.m_121930_(this.m_20183_(), 8, 2, pos -> !this.eatGoal.isPosBlacklisted(pos) && this.eatGoal.isValidFeed(this.m_9236_(), pos)).ifPresent(this.eatGoal::setup);
            }
            // The same search for water accepts any block that isWaterSource accepts.
            if (!this.drinkGoal.hasTarget() && this.canDrink() && this.needs.getThirst().getState().compareTo(ThirstState.THIRSTY) <= 0) {
                BlockPos.m_121930_(this.m_20183_(), 8, 2, pos -> !this.drinkGoal.isPosBlacklisted(pos) && this.isWaterSource(pos)).ifPresent(this.drinkGoal::setup);
            }
        }
        // An owned horse is kept in the horse registry, which the horse commands list.
        if (this.m_30614_()) {
            CommonEventHandler.getHorseDataManager().getOrCreateHorseData(this);
        }
    }

    /**
     * The horse registry marks the horse dead, and the player whistle-bound to it learns of it.
     */
    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (this.m_9236_() instanceof ServerLevel level) {
            // Only owned horses are in the registry, but the whistle binding hears of every horse
            // that dies on the server.
            if (this.m_30614_()) {
                CommonEventHandler.getHorseDataManager().getOrCreateHorseData(this).setDead();
            }
            HorseWhistleBinding.get(level).onHorseDeath(this.m_20148_());
        }
    }

    /**
     * Galloping uses up the gallop timer (shorter when hungry or thirsty); once it runs out the
     * horse drops to an extended canter and cannot gallop again until the cooldown has passed.
     */
    private void tickGallop() {
        if (this.getGait() == Gait.GALLOP) {
            // Example: with 7 seconds and a reduction of 2, the gallop lasts 5 × 20 = 100 ticks; a
            // reduction of 7 or more still leaves 1 second, which is 20 ticks.
            int maxTicks = Math.max(1, this.maxGallopSeconds - this.needs.getGallopTimerReduction()) * 20;
            if (++this.gallopTicks >= maxTicks) {
                // The gait drops one step, the counter is cleared and the cooldown starts, so
                // incrementSpeed refuses GALLOP for the next 100 ticks.
                this.setGait(Gait.CANTER_EXT);
                this.gallopTicks = 0;
                this.gallopCooldown = GALLOP_COOLDOWN_SECONDS * 20;
            }
        } else {
            // Outside a gallop, both counters drain by one each tick.
            if (this.gallopTicks > 0) this.gallopTicks--;
            if (this.gallopCooldown > 0) this.gallopCooldown--;
        }
    }

    // ---------------------------------------------------------------- gaits, speed and levels

    public Gait getGait() {
        // Reads the synced ordinal back as a Gait; m_7378_ keeps the value in range with floorMod.
        return Gait.values()[this.f_19804_.m_135370_(GAIT)];
    }

    public void setGait(Gait gait) {
        this.f_19804_.m_135381_(GAIT, gait.ordinal());
    }

    public void incrementSpeed() {
        // Steps one gait up in declaration order and stays at GALLOP at the top. The step from
        // CANTER_EXT to GALLOP is refused while gallopCooldown is above zero, which leaves the
        // gait unchanged.
        Gait next = Gait.values()[Math.min(this.getGait().ordinal() + 1, Gait.values().length - 1)];
        if (next == Gait.GALLOP && this.gallopCooldown > 0) return;
        this.setGait(next);
    }

    public void decrementSpeed() {
        // Steps one gait down and stays at WALK at the bottom; this step is never blocked.
        this.setGait(Gait.values()[Math.max(this.getGait().ordinal() - 1, 0)]);
    }

    public void resetGallopCooldown() {
        // Clearing both counters lets the horse gallop again at once with a full timer.
        this.gallopCooldown = 0;
        this.gallopTicks = 0;
    }

    public void setMaxGallopSeconds(int seconds) {
        // tickGallop reads this on every gallop tick, so a change applies to the gallop in
        // progress.
        this.maxGallopSeconds = seconds;
    }

    /**
     * The base speed of the speed level; ridden, the gait scales it (m_245547_).
     */
    public void levelUpSpeed() {
        // Sets the base value from the table: for example, speed level 3 gives 0.275. m_7378_
        // calls all three levelUp methods after loading.
        this.m_21051_(Attributes.f_22279_).m_22100_(SPEEDS[this.progressionManager.getSpeedLeveling().getLevel()]);
    }

    public void levelUpJump() {
        this.m_21051_(Attributes.f_22288_).m_22100_(JUMPS[this.progressionManager.getJumpLeveling().getLevel()]);
    }

    public void levelUpHealth() {
        this.m_21051_(Attributes.f_22276_).m_22100_(HEALTHS[this.progressionManager.getHealthLeveling().getLevel()]);
    }

    public void awardIntegerStat(ResourceLocation stat, int amount) {
        // Every passenger that is a player gets the amount added to the stat, not only the one in
        // control.
        for (Entity passenger : this.m_20197_()) {
            if (passenger instanceof Player player) {
                player.m_36222_(stat, amount);
            }
        }
    }

    // ---------------------------------------------------------------- riding and flight

    @Nullable
    public Player getControllingPlayer() {
        List<Entity> passengers = this.m_20197_();
        // Only the first passenger can be in control, and only if it is a player.
        return !passengers.isEmpty() && passengers.get(0) instanceof Player player ? player : null;
    }

    /**
     * Steering needs a saddle and, when the config says so, a bridle.
     */
    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Without a saddle, nobody controls the horse; the bridle is checked only when
        // NEEDS_BRIDLE_TO_STEER is on.
        if (!this.hasSaddle() || (ServerConfig.NEEDS_BRIDLE_TO_STEER.get() && !this.hasBridle())) return null;
        return this.getControllingPlayer();
    }

    @Override
    public boolean m_6254_() {
        return this.hasSaddle();
    }

    /**
     * A flying horse turns as its flight banks; a camera-locked one keeps its own facing.
     */
    @Override
    protected Vec2 m_274391_(LivingEntity rider) {
        if (this.isFlying()) return this.getBehavior(FlightBehavior.class).getRiddenRotation(rider);
        // With the swem:camera_lock flag in the persistent data, the horse's own m_146909_ and
        // m_146908_ are returned, so the rider's view does not turn it.
        if (this.getPersistentData().m_128471_("swem:camera_lock")) return new Vec2(this.m_146909_(), this.m_146908_());
        return super.m_274391_(rider);
    }

    /**
     * The rider's client tells the server when the horse starts or stops walking backwards.
     */
    @Override
    protected Vec3 m_274460_(Player rider, Vec3 travelVector) {
        // Flying input comes entirely from the flight behaviour and skips the backwards tracking
        // below.
        if (this.isFlying()) return this.getBehavior(FlightBehavior.class).getRiddenInput(rider, travelVector);
        Vec3 input = super.m_274460_(rider, travelVector);
        // A negative f_82481_ in the input counts as moving backwards.
        boolean backwards = input.f_82481_ < 0;
        // Packets go only when the state changes, not on every tick. The server gets the movement
        // identifier and animation code 3 when the horse starts going backwards, or 4 when it
        // stops.
        if (this.m_9236_().m_5776_() && backwards != this.isWalkingBackwards) {
            this.isWalkingBackwards = backwards;
            SWEMPackets.sendToServer(new CSyncMovementIdentifiersPacket(this.m_20148_(), backwards));
            SWEMPackets.sendToServer(new ServerboundHorseAnimationPacket(this.m_19879_(), backwards ? 3 : 4));
        }
        return input;
    }

    /**
     * The rider's client tells the server the horse jumps, and how high in blocks: its jump
     * strength at the power's scale rises by the speed each tick, less gravity 0.08 and drag 2%.
     */
    @Override
    public void m_7199_(int power) {
        super.m_7199_(power);
        double height = 0.0D;
        // The loop adds up each tick's upward speed while it stays positive. Example: jump
        // strength 0.5 at power 45 gives 0.5 × (0.4 + 0.4 × 45 / 90) = 0.3, then 0.2156, 0.1329
        // and 0.0518, about 0.70 blocks in all. Power 90 or more uses the full strength, and a
        // negative power counts as 0, which gives 0.4 of it.
        for (double speed = this.m_21133_(Attributes.f_22288_) * (power >= 90 ? 1.0D : 0.4D + 0.4D * Math.max(power, 0) / 90.0D); speed > 0; speed = (speed - 0.08D) * 0.98D) height += speed;
        SWEMPackets.sendToServer(new ServerboundHorseJumpPacket(this.m_19879_(), (float) height));
    }

    @Override
    protected void m_274498_(Player rider, Vec3 travelVector) {
        // Flight runs its own ridden tick first, and the usual ridden handling still follows.
        if (this.isFlying()) this.getBehavior(FlightBehavior.class).tickRidden(rider, travelVector);
        super.m_274498_(rider, travelVector);
    }

    /**
     * Ridden, the horse goes at the speed of its speed level scaled by its gait, on whichever side
     * moves it (the level's speed reaches the rider's client as the horse's movement speed).
     */
    @Override
    protected float m_245547_(Player rider) {
        // Example: speed level 2 (0.25) at TROT (0.6) gives 0.15, and at GALLOP the full 0.25.
        return (float) (this.m_21133_(Attributes.f_22279_) * this.getGait().speedFactor);
    }

    /**
     * Only winged coats fly, and (unless the config lets them fly freely) only in horse armor.
     */
    public boolean canFly() {
        return this.getCoatBehavior().coat().hasWings() && (ServerConfig.wingedHorseFly || this.hasTack(TackType.HORSE_ARMOR));
    }

    public boolean isFlying() {
        // This is true while launching as well as flying, so the ridden overrides switch to flight
        // handling from the moment of launch.
        return this.getBehavior(FlightBehavior.class).isLaunchingOrFlying();
    }

    public void toggleIceEffect() {
        // Only the controlling player is told of the change, through the status message; with no
        // rider the flag still flips.
        this.iceEffectBlocked = !this.iceEffectBlocked;
        Player player = this.getControllingPlayer();
        if (player != null) {
            player.m_5661_(Component.m_237115_(this.iceEffectBlocked ? "text.swem.status.ice.off" : "text.swem.status.ice.on"), true);
        }
    }

    public boolean isInPanic() {
        return this.panicTicks > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A horse in god mode takes no damage and does not panic.
        if (this.getBehavior(GodBehavior.class).isGod()) return false;
        boolean hurt = super.m_6469_(source, amount);
        // Only a hit that lands starts the panic, and each new hit restarts it at 100.
        if (hurt) this.panicTicks = 100;
        return hurt;
    }

    // ---------------------------------------------------------------- owner and permissions

    public boolean isOwner(Player player) {
        // Compares the player's UUID with the owner UUID; a horse with no owner matches no one.
        return player.m_20148_().equals(this.m_21805_());
    }

    public String getOwnerName() {
        // The name is looked up first from the owner in this level, then from the server's profile
        // cache, and otherwise it is empty.
        if (this.m_21805_() == null) return "";
        Player owner = this.m_9236_().m_46003_(this.m_21805_());
        if (owner != null) return owner.m_7755_().getString();
        if (this.m_20194_() != null) {
            return this.m_20194_().m_129927_().m_11002_(this.m_21805_()).map(GameProfile::getName).orElse("");
        }
        return "";
    }

    public void tameWithName(GameProfile profile) {
        // Ownership is the profile's UUID; getOwnerName looks the name up later.
        this.setOwnerUUID(profile.getId());
        this.setTamed(true);
        // Recorded at once, so the horse is listed before its next tick.
        CommonEventHandler.getHorseDataManager().getOrCreateHorseData(this);
    }

    /**
     * Gives the horse to another player; the old owner's friends lose their access and any rider
     * is put off.
     */
    public void transferHorse(GameProfile profile) {
        this.tameWithName(profile);
        // The list is cleared after the new owner is set, so no one keeps trusted access from
        // before.
        this.allowedUUIDs.clear();
        this.m_20153_();
    }

    /**
     * Untamed horses can be handled by anyone; tamed ones by the owner, and by others as the riding
     * permission allows.
     */
    public boolean canAccessHorse(Player player) {
        // Example: under TRUSTED, a player on the allowed list gets in and any other player gets
        // PASS from m_6071_; the owner always gets in.
        if (!this.m_30614_() || this.isOwner(player)) return true;
        return switch (RidingPermission.values()[this.f_19804_.m_135370_(RIDING_PERMISSION)]) {
            case ALL -> true;
            case TRUSTED -> this.allowedUUIDs.contains(player.m_20148_());
            case OWNER -> false;
        };
    }

    public void cycleRidingPermission() {
        // Cycles OWNER, TRUSTED, ALL and back to OWNER.
        RidingPermission next = RidingPermission.values()[(this.f_19804_.m_135370_(RIDING_PERMISSION) + 1) % RidingPermission.values().length];
        this.f_19804_.m_135381_(RIDING_PERMISSION, next.ordinal());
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
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // A player without access gets PASS before the held item is looked at, so they can neither
        // feed the horse, cycle its coat nor ride it.
        if (this.m_30614_() && !this.canAccessHorse(player)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        boolean client = this.m_9236_().m_5776_();
        // Coat cycling comes first: one of the two items steps the coat forward, the other steps
        // it back, and neither is used up. Both sides take the same branch, but only the server
        // changes the coat.
        if (this.m_30614_() && ServerConfig.COAT_CYCLING_ENABLED.get() && (stack.m_150930_(Items.f_42534_) || stack.m_150930_(Items.f_42451_))) {
            if (!client) {
                if (stack.m_150930_(Items.f_42534_)) {
                    this.getCoatBehavior().cycleNextCoat();
                } else {
                    this.getCoatBehavior().cyclePreviousCoat();
                }
            }
            return InteractionResult.m_19078_(client);
        }
        // Breeding food works on tamed horses only, and it is used up unless the player's f_35937_
        // ability is set.
        if (this.isBreedingFood(stack) && this.m_30614_()) {
            if (!client) {
                this.handleEatingBreedingFood(player, stack);
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(client);
        }
        // An untamed adult with no passenger, approached with an empty hand, goes to m_30637_ with
        // the player and shows four yay particles; any other case falls through to the parent
        // handling.
        if (!this.m_30614_() && !this.m_20160_() && !this.m_6162_() && stack.m_41619_()) {
            if (!client) {
                this.m_30637_(player);
                this.emitYayParticles((ServerLevel) this.m_9236_(), 4);
            }
            return InteractionResult.m_19078_(client);
        }
        return super.m_6071_(player, hand);
    }

    // ---------------------------------------------------------------- tack

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Only the item handler capability is answered here, for any side; it exposes the eight
        // tack slots.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return this.tackHandler.cast();
        return super.getCapability(cap, side);
    }

    /**
     * The server tells the players tracking the horse what it now wears.
     */
    private void onTackChanged() {
        // Nothing is sent on the client side or while m_9236_ is null, and each send carries the
        // whole inventory, not just the changed slot.
        if (this.m_9236_() != null && !this.m_9236_().m_5776_()) {
            SWEMPackets.sendToPlayers(PacketDistributor.TRACKING_ENTITY.with(() -> this), new ClientboundHorseSyncInventoryPacket(this.m_19879_(), this.saveInventory()));
        }
    }

    /**
     * A player that starts to see the horse learns what it wears.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // The same payload as onTackChanged, sent only to the new viewer.
        SWEMPackets.sendToPlayers(PacketDistributor.PLAYER.with(() -> player), new ClientboundHorseSyncInventoryPacket(this.m_19879_(), this.saveInventory()));
    }

    /**
     * The tack type of a stack, or null. The tack classes tell their type themselves; other tack
     * items carry it in their definition.
     */
    @Nullable
    private static TackType tackType(ItemStack stack) {
        Item item = stack.m_41720_();
        // The specific classes are tested first, so an item that is also a TackItem gets its
        // class's type here rather than the one in its definition.
        if (item instanceof PastureBlanketItem) return TackType.PASTURE_BLANKET;
        if (item instanceof SWEMHorseArmorItem) return TackType.HORSE_ARMOR;
        if (item instanceof HorseSaddleItem) return TackType.SADDLE;
        if (item instanceof BridleItem) return TackType.BRIDLE;
        if (item instanceof HalterItem) return TackType.HALTER;
        if (item instanceof SaddlebagItem) return TackType.SADDLE_BAG;
        return item instanceof TackItem tack ? tack.getType() : null;
    }

    public void insertAndSyncItem(int slot, ItemStack stack) {
        // The sync comes from the handler's onContentsChanged, not from this method.
        this.tackInventory.setStackInSlot(slot, stack);
    }

    public void insertAndSyncItem(ItemStack stack, int slot) {
        // Same as the other overload, with the arguments swapped.
        this.insertAndSyncItem(slot, stack);
    }

    public SimpleContainer getSaddlebagInventory() {
        return this.saddlebagInventory;
    }

    public ItemStack getSaddle() {
        return this.tackInventory.getStackInSlot(SLOT_SADDLE);
    }

    public ItemStack getSaddleBag() {
        return this.tackInventory.getStackInSlot(SLOT_SADDLE_BAG);
    }

    public CompoundTag saveInventory() {
        // The tag holds the tack handler's own data plus a Saddlebag entry. loadInventory reads
        // the same layout, and both m_7380_ and the sync packets use it.
        CompoundTag tag = this.tackInventory.serializeNBT();
        tag.m_128365_("Saddlebag", InventoryUtil.saveContainer(this.saddlebagInventory));
        return tag;
    }

    public void loadInventory(CompoundTag tag) {
        this.tackInventory.deserializeNBT(tag);
        // A tag without Saddlebag hands an empty compound to loadContainer.
        InventoryUtil.loadContainer(this.saddlebagInventory, tag.m_128469_("Saddlebag"));
    }

    @Override
    public boolean hasTack(TackType type) {
        // True only when the stack in the type's slot has exactly that type. A bridle in slot 0
        // makes hasTack(HALTER) false while hasHalter stays true, and armor and a pasture blanket,
        // which share slot 6, exclude each other.
        return tackType(this.tackInventory.getStackInSlot(type.getSlot())) == type;
    }

    /**
     * SWEM horse armor is named after its tier ("iron_horse_armor"); pack armor carries its tier in
     * its data.
     */
    public HorseArmorTier getArmorTier() {
        ItemStack armor = this.tackInventory.getStackInSlot(SLOT_ARMOR);
        // Anything other than horse armor in the slot, a pasture blanket included, counts as no
        // armor.
        if (tackType(armor) != TackType.HORSE_ARMOR) return HorseArmorTier.NONE;
        if (!(armor.m_41720_() instanceof SWEMHorseArmorItem)) return TackItem.as(armor).getData(HorseArmorTypeData.class).getArmorTier();
        // Example: an item registered as iron_horse_armor gives the name iron; a name that byName
        // does not know falls back to NONE.
        HorseArmorTier tier = HorseArmorTier.byName(ForgeRegistries.ITEMS.getKey(armor.m_41720_()).m_135815_().replace("_horse_armor", ""));
        return tier != null ? tier : HorseArmorTier.NONE;
    }

    /**
     * A bridle is worn in the halter slot, so it counts as a halter.
     */
    public boolean hasHalter() {
        // Any item in slot 0 counts, whatever its type.
        return !this.tackInventory.getStackInSlot(SLOT_HALTER).m_41619_();
    }

    public boolean hasBridle() {
        return this.hasTack(TackType.BRIDLE);
    }

    public boolean hasBlanket() {
        return this.hasTack(TackType.BLANKET);
    }

    @Override
    public boolean hasSaddle() {
        return this.hasTack(TackType.SADDLE);
    }

    public boolean hasGirthStrap() {
        return this.hasTack(TackType.GIRTH_STRAP);
    }

    public boolean hasSaddleBag() {
        return this.hasTack(TackType.SADDLE_BAG);
    }

    @Override
    public boolean isWearingPastureBlanket() {
        return this.hasTack(TackType.PASTURE_BLANKET);
    }

    public boolean isHalter(ItemStack stack) {
        TackType type = tackType(stack);
        return type == TackType.HALTER || type == TackType.BRIDLE;
    }

    public boolean isBlanket(ItemStack stack) {
        return tackType(stack) == TackType.BLANKET;
    }

    public boolean isSaddle(ItemStack stack) {
        return tackType(stack) == TackType.SADDLE;
    }

    public boolean isBreastCollar(ItemStack stack) {
        return tackType(stack) == TackType.BREAST_COLLAR;
    }

    public boolean isLegWraps(ItemStack stack) {
        return tackType(stack) == TackType.LEG_WRAPS;
    }

    public boolean isGirthStrap(ItemStack stack) {
        return tackType(stack) == TackType.GIRTH_STRAP;
    }

    public boolean isSWEMArmor(ItemStack stack) {
        TackType type = tackType(stack);
        return type == TackType.HORSE_ARMOR || type == TackType.PASTURE_BLANKET;
    }

    public boolean isSaddlebag(ItemStack stack) {
        return tackType(stack) == TackType.SADDLE_BAG;
    }

    public boolean isSaddleBag(ItemStack stack) {
        return this.isSaddlebag(stack);
    }

    @Override
    public boolean canEquipSaddle() {
        // The saddle needs a blanket unless EQUIP_BLANKET_REQUIRED is off, and it never goes on
        // over a pasture blanket.
        return (this.hasBlanket() || !ServerConfig.EQUIP_BLANKET_REQUIRED.get()) && !this.isWearingPastureBlanket();
    }

    public boolean canEquipGirthStrap() {
        // The girth strap, and the saddle bag below, need a saddle only when EQUIP_SADDLE_REQUIRED
        // is on.
        return this.hasSaddle() || !ServerConfig.EQUIP_SADDLE_REQUIRED.get();
    }

    public boolean canEquipSaddleBag() {
        return this.hasSaddle() || !ServerConfig.EQUIP_SADDLE_REQUIRED.get();
    }

    /**
     * With the config asking for it, armor goes on only over a full set of tack.
     */
    public boolean canEquipArmor() {
        // With EQUIP_ALL_FOR_ARMOR off, armor is always allowed; with it on, every other kind of
        // tack except the saddle bag must be worn, and a bridle counts as the halter.
        return !ServerConfig.EQUIP_ALL_FOR_ARMOR.get() || (this.hasHalter() && this.hasBlanket() && this.hasSaddle() && this.hasGirthStrap()
                && this.hasTack(TackType.BREAST_COLLAR) && this.hasTack(TackType.LEG_WRAPS));
    }

    @Override
    public boolean canReceiveTack(@Nullable Player player) {
        // A null player, as from a dispenser, skips the access check; foals and untamed horses
        // never take tack.
        return this.m_30614_() && !this.m_6162_() && (player == null || this.canAccessHorse(player));
    }

    /**
     * The slot must be free and the tack worn under it must be on, as the tack config asks.
     */
    @Override
    public boolean canEquip(ItemStack stack, TackType type) {
        // Both conditions come first: the stack must be of this type and its slot must be empty,
        // so a worn piece must come off before another for the same slot goes on.
        if (tackType(stack) != type || !this.tackInventory.getStackInSlot(type.getSlot()).m_41619_()) return false;
        // halter holds when slot 0 has anything in it or EQUIP_BRIDLE_REQUIRED is off.
        boolean halter = this.hasHalter() || !ServerConfig.EQUIP_BRIDLE_REQUIRED.get();
        // Example: a saddle on a horse that wears a blanket and no pasture blanket passes. A
        // pasture blanket is refused once a saddle is on, and every piece except the halter and
        // bridle is refused over a pasture blanket. Breast collar and saddle bag share the saddle
        // rule of canEquipSaddleBag.
        return switch (type) {
            case HALTER, BRIDLE -> true;
            case BLANKET, LEG_WRAPS -> halter && !this.isWearingPastureBlanket();
            case SADDLE -> this.canEquipSaddle();
            case GIRTH_STRAP -> this.canEquipGirthStrap() && !this.isWearingPastureBlanket();
            case BREAST_COLLAR, SADDLE_BAG -> this.canEquipSaddleBag() && !this.isWearingPastureBlanket();
            case PASTURE_BLANKET -> halter && !this.hasSaddle();
            case HORSE_ARMOR -> this.canEquipArmor();
        };
    }

    @Override
    public boolean equipTack(ItemStack stack, @Nullable Player player) {
        // At most one type can pass, since canEquip first requires tackType(stack) to equal it, so
        // the loop just finds that type. The stack shrinks by one unless a player with the
        // f_35937_ ability equips it; with no player it always shrinks.
        for (TackType type : TackType.values()) {
            if (this.canEquip(stack, type)) {
                this.equipTack(SoundSource.NEUTRAL, stack, player);
                if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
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
        TackType type = tackType(stack);
        // A stack that is not tack does nothing, and no sound plays.
        if (type != null) {
            // Writing the slot fires onContentsChanged, so tracking players see the new tack; the
            // sound then plays at the horse's position at volume 0.5.
            this.insertAndSyncItem(type.getSlot(), stack.m_255036_(1));
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11973_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public void m_5907_() {
        super.m_5907_();
        // Each tack stack is dropped and then its slot is emptied, so the horse keeps none of it;
        // each emptying also triggers a sync.
        for (int i = 0; i < this.tackInventory.getSlots(); i++) {
            this.m_19983_(this.tackInventory.getStackInSlot(i));
            this.tackInventory.setStackInSlot(i, ItemStack.f_41583_);
        }
        // Each saddlebag slot goes through m_8016_ before its stack is dropped.
        for (int i = 0; i < this.saddlebagInventory.m_6643_(); i++) {
            this.m_19983_(this.saddlebagInventory.m_8016_(i));
        }
    }

    // ---------------------------------------------------------------- whistle and home

    /**
     * The owner's whistle calls the horse to the player at the whistled gait.
     */
    public void onPlayerWhistle(Player player, Gait gait) {
        // Only the owner's whistle works, and only once m_8099_ has built the goal.
        if (this.whistleGoal != null && this.isOwner(player)) {
            this.whistleGoal.setTarget(player, gait);
        }
    }

    public boolean hasHome() {
        return this.homePos != null;
    }

    public void clearHome() {
        this.homePos = null;
        this.homeDimension = null;
    }

    public void setHome(Level level, BlockPos pos) {
        // The dimension key and the position are always stored together.
        this.homeDimension = level.m_46472_();
        this.homePos = pos;
    }

    // ---------------------------------------------------------------- needs and care

    public boolean canEat() {
        // All three conditions gate the feed search in m_8119_.
        return ServerConfig.FOOD_NEED_ENABLED.get() && !this.m_6162_() && !this.needs.getHunger().isStarving();
    }

    public boolean canDrink() {
        // The thirst need decides through its own canDrink, and foals never drink.
        return ServerConfig.WATER_NEED_ENABLED.get() && !this.m_6162_() && this.needs.getThirst().canDrink();
    }

    /**
     * The goals show the drinking; this takes the drink.
     */
    public void startDrinking(BlockPos pos) {
        // Drinking is one call to the thirst need plus a sound at the horse.
        this.needs.getThirst().drink();
        this.m_5496_(SoundEvents.f_11911_, 0.5F, 1.0F);
    }

    /**
     * The block just in front of the horse's head, a block down.
     */
    public BlockPos getDrinkPos() {
        return this.m_20183_().m_121945_(this.m_6350_()).m_7495_();
    }

    public boolean isWaterSource(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        // Water fluid in the block counts, and so does any half barrel or water trough block,
        // whatever it holds.
        return state.m_60819_().m_192917_(Fluids.f_76193_) || state.m_60734_() instanceof HalfBarrelBlock || state.m_60734_() instanceof WaterTroughBlock;
    }

    public boolean isBreedingFood(ItemStack stack) {
        // Three items count as breeding food; the same test gates the feeding branch in m_6071_.
        return stack.m_150930_(Items.f_42677_) || stack.m_150930_(Items.f_42436_) || stack.m_150930_(Items.f_42437_);
    }

    /**
     * Breeding food puts a tamed adult in love (the player, when there is one, is the love cause);
     * otherwise it heals.
     */
    public void handleEatingBreedingFood(@Nullable Player player, ItemStack stack) {
        BreedingBehavior breeding = this.getBreeding();
        // Foals, and adults whose breeding behaviour refuses love, are healed by 4 instead.
        if (!this.m_6162_() && breeding.canFallInLove()) {
            breeding.fallInLove(player);
        } else {
            this.m_5634_(4.0F);
        }
    }

    public boolean isVisuallySad() {
        // The RRP sad flag, or a hunger or thirst state that reduces the gallop, makes the horse
        // look sad, which picks the sad standing and sad walking animations.
        return this.f_19804_.m_135370_(RRP_SAD) || this.needs.getHunger().getState().reducesGallop() || this.needs.getThirst().getState().reducesGallop();
    }

    public void heal(float heal, float xp) {
        // Heals the horse and adds affinity XP in one call.
        this.m_5634_(heal);
        this.progressionManager.getAffinityLeveling().addXP(xp);
    }

    public void brush() {
        // A brush is worth 5 affinity XP; the particles show only on the server.
        this.progressionManager.getAffinityLeveling().addXP(5.0F);
        if (this.m_9236_() instanceof ServerLevel level) this.emitYayParticles(level, 3);
    }

    // ---------------------------------------------------------------- actions

    public void setDisobedienceTimer(int ticks) {
        this.disobedienceTimer = ticks;
    }

    /**
     * The horse rears or bucks.
     */
    public void disobey() {
        // The action behaviour plays the chosen rear or buck; executeBuck, which puts the riders
        // off, is a separate call.
        this.getBehavior(ActionBehavior.class).startAction(this.f_19796_.m_188499_() ? ActionBehavior.Action.REAR : ActionBehavior.Action.BUCK);
    }

    public void executeBuck() {
        this.m_20153_();
    }

    public void executeBite() {
        // Bite and stomp place the box 1.5 times the m_20154_ vector away; kick scales it by -2,
        // which puts the box on the other side, and it hits hardest at 4.
        this.attack(this.m_20154_().m_82542_(1.5, 1.5, 1.5), 2.0F);
    }

    public void executeKick() {
        this.attack(this.m_20154_().m_82542_(-2.0, -2.0, -2.0), 4.0F);
    }

    public void executeStomp() {
        this.attack(this.m_20154_().m_82542_(1.5, 1.5, 1.5), 3.0F);
    }

    /**
     * Hurts every living thing in a box moved by the offset, the horse and its riders excepted.
     */
    private void attack(Vec3 offset, float damage) {
        AABB box = this.m_20191_().m_82383_(offset).m_82400_(0.5);
        // Passengers are left out even when they are inside the box, so a rider is never hit by
        // its own horse.
        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, box, e -> e != this && !this.m_20197_().contains(e))) {
            target.m_6469_(this.m_269291_().m_269333_(this), damage);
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
        this.emitParticles(level, ParticleTypes.f_123792_, count);
    }

    public void emitBadParticles(ServerLevel level, int count) {
        this.emitParticles(level, ParticleTypes.f_123762_, count);
    }

    private void emitParticles(ServerLevel level, ParticleOptions particle, int count) {
        // Particles spread 0.5, 0.25 and 0.5 around a point 0.5 above f_82292_ of the horse's box,
        // at speed 0.02.
        level.m_8767_(particle, this.m_20185_(), this.m_20191_().f_82292_ + 0.5, this.m_20189_(), count, 0.5, 0.25, 0.5, 0.02);
    }

    // ---------------------------------------------------------------- breeding

    /**
     * Love is the breeding behaviour's; the breed goal asks for it here.
     */
    @Override
    public boolean m_27593_() {
        return this.getBreeding().isInLove();
    }

    @Override
    public boolean m_7848_(Animal partner) {
        // Both sides must agree: this horse's breeding behaviour must accept the partner, and the
        // partner must be in love; only SWEM horses qualify.
        return partner instanceof SWEMHorseEntityBase other && this.getBreeding().canMate(other) && other.getBreeding().isInLove();
    }

    /**
     * A foal of the same kind, with the coat of one of its parents; it learns its dam and sire and
     * each parent learns the foal.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        // The foal has this horse's own entity type; if creation returns null, no foal is made.
        SWEMHorseEntityBase foal = (SWEMHorseEntityBase) this.m_6095_().m_20615_(level);
        if (foal == null) return null;
        // The partner's coat is taken only when the random check passes and the partner is a SWEM
        // horse; otherwise the foal gets this horse's coat.
        SWEMHorseEntityBase parent = this.f_19796_.m_188499_() && partner instanceof SWEMHorseEntityBase other ? other : this;
        foal.getCoatBehavior().set(parent.getCoatBehavior().coat());
        if (partner instanceof SWEMHorseEntityBase other) {
            // If this horse is female it is the dam; otherwise the partner is, whatever the
            // partner's sex.
            SWEMHorseEntityBase dam = this.getBreeding().isFemale() ? this : other;
            SWEMHorseEntityBase sire = dam == this ? other : this;
            foal.getBehavior(LineageBehavior.class).setDam(dam);
            foal.getBehavior(LineageBehavior.class).setSire(sire);
            dam.getBehavior(LineageBehavior.class).addOffspring(foal);
            sire.getBehavior(LineageBehavior.class).addOffspring(foal);
        }
        return foal;
    }

    // ---------------------------------------------------------------- save / load

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Behaviours save into the top-level tag, not a sub-tag, so their keys share it with the
        // ones written below.
        this.behaviors.save(tag);
        tag.m_128365_("Inventory", this.saveInventory());
        tag.m_128365_("Progression", this.progressionManager.write(new CompoundTag()));
        tag.m_128365_("Needs", this.needs.write(new CompoundTag()));
        // Gait and permission are saved as ordinals, so reordering either enum changes what saved
        // horses load.
        tag.m_128405_("Gait", this.getGait().ordinal());
        tag.m_128405_("RidingPermission", this.f_19804_.m_135370_(RIDING_PERMISSION));
        ListTag allowed = new ListTag();
        this.allowedUUIDs.forEach(uuid -> allowed.add(NbtUtils.m_129226_(uuid)));
        tag.m_128365_("AllowedPlayers", allowed);
        tag.m_128405_("MaxGallopSeconds", this.maxGallopSeconds);
        tag.m_128405_("GallopCooldown", this.gallopCooldown);
        tag.m_128379_("IceEffectBlocked", this.iceEffectBlocked);
        for (EntityDataAccessor<Boolean> flag : List.of(RENDER_SADDLE, RENDER_BRIDLE, RENDER_BLANKET, RENDER_GIRTH_STRAP, RRP_SAD)) {
            // Each flag is keyed by its data id, as Flag followed by the accessor's id.
            tag.m_128379_("Flag" + flag.id(), this.f_19804_.m_135370_(flag));
        }
        if (this.homePos != null) {
            // homeDimension is set whenever homePos is, so this write is reached only with both
            // present.
            tag.m_128359_("HomeDimension", this.homeDimension.m_135782_().toString());
            tag.m_128365_("HomePos", NbtUtils.m_129224_(this.homePos));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Behaviours read first, from the same top-level tag they wrote to.
        this.behaviors.deserialize(tag);
        this.loadInventory(tag.m_128469_("Inventory"));
        this.progressionManager.read(tag.m_128469_("Progression"));
        this.needs.read(tag.m_128469_("Needs"));
        // floorMod keeps a bad value in range: a saved 7 becomes 7 mod 5 = 2, which is CANTER. A
        // missing key reads 0, which gives WALK, and OWNER for the permission.
        this.f_19804_.m_135381_(GAIT, Math.floorMod(tag.m_128451_("Gait"), Gait.values().length));
        this.f_19804_.m_135381_(RIDING_PERMISSION, Math.floorMod(tag.m_128451_("RidingPermission"), RidingPermission.values().length));
        // Cleared first, so loading replaces the list rather than adding to it.
        this.allowedUUIDs.clear();
        // 11 is the NBT type id of an int array, the form of a saved UUID.
        tag.m_128437_("AllowedPlayers", 11).forEach(uuid -> this.allowedUUIDs.add(NbtUtils.m_129233_(uuid)));
        // A tag without this key keeps the default of 7.
        if (tag.m_128441_("MaxGallopSeconds")) this.maxGallopSeconds = tag.m_128451_("MaxGallopSeconds");
        this.gallopCooldown = tag.m_128451_("GallopCooldown");
        this.iceEffectBlocked = tag.m_128471_("IceEffectBlocked");
        for (EntityDataAccessor<Boolean> flag : List.of(RENDER_SADDLE, RENDER_BRIDLE, RENDER_BLANKET, RENDER_GIRTH_STRAP, RRP_SAD)) {
            // Missing flags keep the defaults set in m_8097_.
            if (tag.m_128441_("Flag" + flag.id())) this.f_19804_.m_135381_(flag, tag.m_128471_("Flag" + flag.id()));
        }
        if (tag.m_128441_("HomePos")) {
            this.homeDimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("HomeDimension")));
            this.homePos = NbtUtils.m_129239_(tag.m_128469_("HomePos"));
        }
        // These must follow the progression read, since the attributes come from its levels.
        this.levelUpSpeed();
        this.levelUpJump();
        this.levelUpHealth();
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Who besides the owner may ride and handle the horse.
     */
    public enum RidingPermission {
        /**
         * Declaration order is the cycle order, and the ordinal is what RIDING_PERMISSION and the
         * saved tag hold.
         */
        OWNER,
        TRUSTED,
        ALL
    }

    public enum Gait {
        /**
         * Declaration order is the ladder that incrementSpeed and decrementSpeed climb, and the
         * ordinal is what GAIT and the Gait tag hold.
         */
        WALK("Walk", 0.35, HorseAnimations.WALK),
        TROT("Trot", 0.6, HorseAnimations.TROT),
        CANTER("Canter", 0.8, HorseAnimations.CANTER),
        CANTER_EXT("Extended Canter", 0.9, HorseAnimations.EXTENDED_CANTER),
        GALLOP("Gallop", 1.0, HorseAnimations.GALLOP);

        private final String text;
        /**
         * Multiplies the movement speed attribute in m_245547_.
         */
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
        public RawAnimation getAnimation(SWEMHorseEntityBase horse) {
            return this == WALK && horse.isVisuallySad() ? HorseAnimations.SAD_WALK : this.animation;
        }
    }
}
