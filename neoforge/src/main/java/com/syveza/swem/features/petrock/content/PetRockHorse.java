/*
 * A tameable horse-like mob whose variant, personality and optional affinity are stored in data
 * attachments. On the server, every 5 ticks, riding by the owner turns horizontal distance
 * travelled into affinity. Sneak-use by a player on a tamed adult packs it into its variant's
 * item, carrying its full NBT, personality and affinity. A cantazarite potion used by the owner
 * replaces it with a legacy horse whose coat and affinity XP come from the rock. Variant food
 * heals it, and a shining amethyst shard turns on affinity starting at 10. Leashing and the custom
 * inventory screen are disabled, and breeding produces nothing.
 */
package com.syveza.swem.features.petrock.content;

import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.coats.CoatManager;
import com.syveza.swem.entity.horse.progression.leveling.AffinityLeveling;
import com.syveza.swem.features.petrock.PetRockFeature;
import com.syveza.swem.setup.EntitySetup;
import com.syveza.swem.setup.ItemSetup;
import com.syveza.swem.setup.ParticleSetup;
import com.syveza.swem.util.SwemUtil;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.gameevent.GameEvent;

public class PetRockHorse extends AbstractHorse implements VariantHolder<PetRockVariant> {
    /**
     * Last sampled block position, starting where the entity is built. tick compares against it to
     * measure movement between samples.
     */
    private BlockPos lastBlockPosition = blockPosition();

    public PetRockHorse(EntityType<? extends PetRockHorse> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A fall damage multiplier of 0 and a safe fall distance of 1024 together make falls harmless.
     */
    public static AttributeSupplier.Builder createBasePetRockAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.JUMP_STRENGTH, SwemUtil.getInternalJumpFromBlocks(3.0D))
                .add(Attributes.MAX_HEALTH, 36D) // 36
                .add(Attributes.MOVEMENT_SPEED, SwemUtil.getInternalSpeedFromBlocksPerSecond(12)) // 12 blocks per second
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.SAFE_FALL_DISTANCE, 1024D)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.0D);

    }

    @Override
    protected void registerGoals() {
        // Panic is the only AI goal, so an unridden rock does nothing but flee when hurt.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.2));
    }

    @Override
    public void tick() {
        // Sampling runs only on the server and once every 5 ticks, so affinity is computed in one
        // place.
        if (!this.level().isClientSide() && tickCount % 5 == 0) {
            // Only the owner riding as controlling passenger earns affinity; other riders move the
            // sample point without any gain.
            if (this.isVehicle() && this.getControllingPassenger() instanceof Player player && player.getUUID().equals(this.getOwnerUUID())) {
                int x = this.blockPosition().getX();
                int z = this.blockPosition().getZ();

                if (x != this.lastBlockPosition.getX() || z != this.lastBlockPosition.getZ()) {
                    x = Math.abs(x - this.lastBlockPosition.getX());
                    z = Math.abs(z - this.lastBlockPosition.getZ());
                    // The distance is truncated to an integer. Moving 3 in x and 4 in z gives 5,
                    // which adds 5 × 0.1 × 0.33 = 0.165 affinity. Moving 1 and 1 gives sqrt(2) ≈
                    // 1.41, truncated to 1.
                    int dist = (int) Math.sqrt(x * x + z * z);

                    // Jumps of 25 blocks or more in one sample are ignored and add no affinity.
                    if (dist > 0 && dist < 25) {
                        this.addAffinity(dist * 0.1F * 0.33F);
                    }
                }
            }
            // The sample point is updated even when nobody is riding, so movement made while
            // unridden is never counted later.
            this.lastBlockPosition = this.blockPosition();
        }

        super.tick();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!this.isVehicle()) {
            // Pickup needs an adult, tamed rock and the player's secondary use (sneak); all other
            // cases go on to the held-item checks.
            boolean sneakUse = !this.isBaby() && this.isTamed() && player.isSecondaryUseActive();
            if (sneakUse) {

                ItemStack petRockStack = new ItemStack(this.getVariant().getItem());

                CompoundTag entityDataTag = new CompoundTag();
                // The full entity NBT is stored in ENTITY_DATA, which PetRockItem.place loads back
                // into a new entity.
                this.save(entityDataTag);

                petRockStack.set(DataComponents.ENTITY_DATA, CustomData.of(entityDataTag));
                petRockStack.set(PetRockFeature.Setup.DataComponents.PERSONALITY, this.getPersonality());

                // Affinity is copied only when the attachment exists, so a rock without affinity
                // stays without it after pickup and placement.
                if (this.canGainAffinity()) {
                    petRockStack.set(PetRockFeature.Setup.DataComponents.AFFINITY, this.getAffinity());
                }

                player.getInventory().placeItemBackInInventory(petRockStack);

                this.remove(RemovalReason.DISCARDED);

                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }

            ItemStack held = player.getItemInHand(hand);
            if (!held.isEmpty()) {
                // The potion works only for the owner; for anyone else it falls through to the
                // food and untamed checks.
                if (held.is(ItemSetup.CANTAZARITE_POTION) && player.getUUID().equals(this.getOwnerUUID())) {
                    AbstractSwemHorse horse = EntitySetup.LEGACY_HORSE.get().create(this.level());

                    horse.setPos(this.getX(), this.getY(), this.getZ());
                    horse.setXRot(this.getXRot());
                    horse.setYRot(this.getYRot());

                    // The legacy horse's adult coat comes from the variant's horse color.
                    horse.getCoatBehavior().set(CoatManager.adult(this.getVariant().getHorseColor()));

                    // The rock's affinity becomes affinity XP on the new horse; a rock without
                    // affinity passes 0.
                    horse.progressionManager.getAffinityLeveling().addXP(this.getAffinity());

                    // Apply every level-up the added affinity allows.
                    while (horse.progressionManager.getAffinityLeveling().checkLevelUp());

                    // The new horse is tamed to the player using the potion before it enters the
                    // world.
                    horse.tameWithName(player);

                    this.level().addFreshEntity(horse);
                    // Creative players keep the potion.
                    if (!player.getAbilities().instabuild) {
                        held.shrink(1);
                    }
                    this.remove(RemovalReason.DISCARDED);

                    return InteractionResult.sidedSuccess(this.level().isClientSide);
                } else if (this.isFood(held)) {
                    // fedFood runs handleEating below, which handles both healing and the amethyst
                    // shard.
                    return this.fedFood(player, held);
                } else if (!this.isTamed()) {
                    this.makeMad();
                    return InteractionResult.sidedSuccess(this.level().isClientSide);
                }
            }
        } else {
            // While ridden, all interactions go to the default horse handling.
            return super.mobInteract(player, hand);
        }

        return super.mobInteract(player, hand);
    }

    public PetRockVariant getVariant() {
        return this.getData(PetRockFeature.Setup.Attachments.PET_ROCK_VARIANT);
    }

    public void setVariant(PetRockVariant variant) {
        this.setData(PetRockFeature.Setup.Attachments.PET_ROCK_VARIANT, variant);
    }

    public PoseType getPersonality() {
        return this.getData(PetRockFeature.Setup.Attachments.PERSONALITY);
    }

    public void setPersonality(PoseType personality) {
        this.setData(PetRockFeature.Setup.Attachments.PERSONALITY, personality);
    }

    /**
     * The presence of the attachment is the only flag for whether affinity is enabled; its value
     * does not matter.
     */
    public boolean canGainAffinity() {
        return this.hasData(PetRockFeature.Setup.Attachments.AFFINITY);
    }

    public float getAffinity() {
        // Returns 0 when affinity is not enabled, so callers such as the potion conversion get a
        // usable number.
        return this.getExistingData(PetRockFeature.Setup.Attachments.AFFINITY).orElse(0F);
    }

    public void setAffinity(float affinity) {
        // Without the attachment, writes are ignored, so riding adds nothing until enableAffinity
        // has run.
        if (!this.canGainAffinity()) return;

        // Values are clamped to 0 through AffinityLeveling.REQUIRED_XP_ARRAY[7], so riding cannot
        // push affinity past that cap.
        affinity = Mth.clamp(affinity, 0F, AffinityLeveling.REQUIRED_XP_ARRAY[7]);
        this.setData(PetRockFeature.Setup.Attachments.AFFINITY, affinity);
    }

    public void addAffinity(float affinity) {
        this.setAffinity(this.getAffinity() + affinity);
    }

    /**
     * Enable the rock to gain affinity, by giving amethyst shards.
     */
    public void enableAffinity() {
        // Creating the attachment with 10 is what turns affinity on. The loop then adds 7
        // particles around the body, each with a small gaussian velocity.
        this.setData(PetRockFeature.Setup.Attachments.AFFINITY, 10F);
        ParticleOptions particleoptions = ParticleSetup.WOOT.get();
        for (int i = 0; i < 7; ++i) {
            double xSpeed = this.random.nextGaussian() * 0.02D;
            double ySpeed = this.random.nextGaussian() * 0.02D;
            double zSpeed = this.random.nextGaussian() * 0.02D;
            this.level().addParticle(particleoptions, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), xSpeed, ySpeed, zSpeed);
        }
    }

    @Override
    public boolean isSaddleable() {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    public void moveTail() {

    }

    @Override
    public boolean isSaddled() {
        // Reports a saddle whenever the rock is tamed, while isSaddleable returns false, so a
        // tamed rock counts as saddled without ever holding a saddle item.
        return this.isTamed();
    }

    @Override
    protected void playGallopSound(SoundType soundType) {
        super.playGallopSound(soundType);
        // Roughly one gallop sound in ten is followed by a softer breathing sound.
        if (this.random.nextInt(10) == 0) {
            this.playSound(SoundEvents.HORSE_BREATHE, soundType.getVolume() * 0.6F, soundType.getPitch());
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.HORSE_AMBIENT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.HORSE_DEATH;
    }

    @Nullable
    protected SoundEvent getEatingSound() {
        return SoundEvents.HORSE_EAT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.HORSE_HURT;
    }

    @Override
    protected SoundEvent getAngrySound() {
        return SoundEvents.HORSE_ANGRY;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // The shard counts as food only until affinity is enabled; after that it is an ordinary
        // item again.
        return this.getVariant().isFood(stack) || !this.canGainAffinity() && stack.is(ItemSetup.SHINING_AMETHYST_SHARD);
    }

    @Override
    protected boolean handleEating(Player player, ItemStack stack) {

        // The shard enables affinity before the health check, so affinity is enabled even when
        // this method then returns false at full health.
        if (!this.canGainAffinity() && stack.is(ItemSetup.SHINING_AMETHYST_SHARD)) {
            this.enableAffinity();
        }

        if (this.getHealth() >= this.getMaxHealth()) {
            return false;
        } else {
            this.eating();
            this.gameEvent(GameEvent.EAT);
            // Each accepted food heals 1 health point.
            this.heal(1.0F);
            return true;
        }
    }

    @Override
    public boolean canEatGrass() {
        return false;
    }

    @Override
    public void openCustomInventoryScreen(Player player) {

    }

    @Override
    public void setInLove(@Nullable Player player) {

    }

    @Override
    public boolean canMate(Animal parent) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Returns null, so no offspring is ever created.
        return null;
    }

    @Override
    public boolean canUseSlot(EquipmentSlot slot) {
        return true;
    }

    @Override
    public boolean isBodyArmorItem(ItemStack stack) {
        return false;
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        SpawnGroupData ageabledata = spawnGroupData;
        RandomSource randomsource = level.getRandom();
        PetRockVariant variant;
        // When spawning as a group, the first member picks a random variant and passes it on in
        // the group data, so the whole group shares that variant.
        if (ageabledata instanceof PetRockGroupData) {
            variant = ((PetRockGroupData)ageabledata).variant;
        } else {
            variant = Util.getRandom(PetRockVariant.values(), randomsource);
            ageabledata = new PetRockGroupData(variant);
        }

        this.setVariant(variant);

        return super.finalizeSpawn(level, difficulty, spawnType, ageabledata);
    }

    public static class PetRockGroupData extends AgeableMob.AgeableMobGroupData {

        public final PetRockVariant variant;

        public PetRockGroupData(PetRockVariant variant) {
            super(true);
            this.variant = variant;
        }
    }
}
