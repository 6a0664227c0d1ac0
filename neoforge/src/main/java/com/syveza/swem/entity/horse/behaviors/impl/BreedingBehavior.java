/*
 * Tracks a tamed horse's sex, fertility, love, breeding cooldown, pregnancy and offspring count in
 * synced entity data, and carries breeding from love to birth. fallInLove starts a love timer and
 * remembers the player who caused it. breed then applies a mating: a stallion gains a cooldown and
 * a counted cover, while a mare creates her foals up front, holds them and starts gestation. tick
 * runs only on the server for tamed adults; it counts the timers down, spawns the held foals when
 * gestation ends, and marks the horse infertile once its configured offspring limit is reached.
 * save and load persist all of this, including unborn foals.
 */
package com.syveza.swem.entity.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.config.ClientConfig;
import com.syveza.swem.config.ServerConfig;
import com.syveza.swem.entity.horse.AbstractSwemHorse;
import com.syveza.swem.entity.horse.behaviors.AbstractBehavior;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class BreedingBehavior extends AbstractBehavior {
    private static final EntityDataAccessor<Boolean> FEMALE = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> INFERTILE = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> BREED_COOLDOWN = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> IN_LOVE_TIMER = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> TOTAL_OFFSPRINGS = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> PREGNANT = AbstractSwemHorse.defineDataId(EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> GESTATION_TIMER = AbstractSwemHorse.defineDataId(EntityDataSerializers.INT);
    /**
     * Foals created at breeding and held until gestation ends. spawnFoals adds them to the world,
     * resetPregnancy discards them, and save writes them out so they survive a reload.
     */
    private Set<AbstractSwemHorse> foals = new HashSet<>();
    /**
     * Player who last made this horse fall in love, or null. It is used for the pregnancy message
     * and breeding stats, is not cleared by breed, and is persisted only for mares.
     */
    @Nullable
    private UUID loveCauseId;

    public BreedingBehavior(AbstractSwemHorse horse) {
        super(ModRef.res("breeding"), horse);
    }

    @Override
    public boolean shouldTick() {
        return horse.isTamed() && !horse.level().isClientSide && !horse.isBaby();
    }

    @Override
    public void tick() {

        int loveTimer = this.getLoveTimer();
        // Only positive timers count down, so the -1 stored in permanent love mode stays and
        // isInLove keeps returning true.
        if (loveTimer > 0) {
            loveTimer--;
            this.setData(IN_LOVE_TIMER, loveTimer);
        }

        int gestationTimer = this.getData(GESTATION_TIMER);
        if (gestationTimer > 0) {
            gestationTimer--;
            this.setData(GESTATION_TIMER, gestationTimer);
        }

        // This uses the already decremented gestation value, so the cooldown only runs while no
        // gestation is counting. For a mare, the cooldown starts after birth. On the tick
        // gestation reaches 0, this decrement and the birth below both happen.
        if (gestationTimer == 0 && this.getBreedCooldown() > 0) {
            this.setData(BREED_COOLDOWN, this.getBreedCooldown() - 1);
        }

        if (this.isFemale() && this.isPregnant() && gestationTimer == 0) {
            this.spawnFoals();
            this.setData(PREGNANT, false);
        }

        if (!this.isInfertile()) {
            // The horse is fertile, check whether it has reached its maximum number of offspring
            int maxOffspring = this.isFemale() ? ServerConfig.maxMareBirths : ServerConfig.maxStallionCovers;
            // A limit of 0 or less means unlimited. For example, with maxMareBirths 3, a mare
            // whose count reaches 3 is made infertile on her next tick.
            if (maxOffspring > 0 && this.getTotalOffsprings() >= maxOffspring) {
                this.setInfertile(true);
            }
        }

    }

    public void breed(AbstractSwemHorse partner) {

        // Mating ends the love state for either sex.
        this.setInLove(0);
        if (this.isMale()) {
            // Make stallion cool down.
            this.setData(BREED_COOLDOWN, ServerConfig.stallionBreedingCooldownInSeconds * 20);

            // A stallion's count is of covers: it goes up on each mating, whether or not the mare
            // conceives.
            this.setData(TOTAL_OFFSPRINGS, this.getTotalOffsprings() + 1);

            horse.emitYayParticles((ServerLevel) horse.level(), 4);

        } else if (this.isFemale()) {
            this.foals.clear();

            // Twins come with a 1 in twinBirthChance chance, so a value of 1 makes every mating
            // try for twins. Each foal attempt can fail on its own, so twins may still yield one
            // foal.
            if (horse.getRandom().nextInt(ServerConfig.twinBirthChance) == 0) {
                // Twins: make an extra foal.
                this.createAndAddFoal((ServerLevel) horse.level(), partner);
            }

            this.createAndAddFoal((ServerLevel) horse.level(), partner);

            // Only when every attempt produced nothing does the mare stay not pregnant and without
            // a cooldown.
            if (this.foals.isEmpty()) {
                horse.emitEchParticles((ServerLevel) horse.level(), 4); // Failed to breed. Aw...

            } else {
                // Config seconds become ticks (×20), matching the per-tick countdowns in tick.
                this.setData(BREED_COOLDOWN, ServerConfig.mareBreedingCooldownInSeconds * 20);
                this.setData(PREGNANT, true);
                this.setData(GESTATION_TIMER, ServerConfig.mareGestationTimeInSeconds * 20);

                horse.level().broadcastEntityEvent(horse, (byte) 18);

                // Tell the player who caused the love, if not the owner, how long the pregnancy lasts.
                if (this.loveCauseId != null && !loveCauseId.equals(horse.getOwnerUUID())) {
                    Player loveCause = horse.level().getPlayerByUUID(loveCauseId);
                    if (loveCause != null) {
                        loveCause.displayClientMessage(Component.translatable("swem.horse.breed.pregnant.trusted",
                                horse.getDisplayName().getString(),
                                Math.round(this.getData(GESTATION_TIMER) / 20f / 60f))
                                , false);
                    }
                }

                horse.getPlayerOwner().ifPresent(player -> player.displayClientMessage(Component.translatable(
                        "swem.horse.breed.pregnant",
                        horse.getDisplayName().getString(),
                        Math.round(this.getData(GESTATION_TIMER) / 20f / 60f)), false));
            }
        }
    }

    private void createAndAddFoal(ServerLevel level, AbstractSwemHorse father) {
        var foal = this.createFoalFromBreeding(level, father);
        if (foal != null) { // Breeding may fail to produce an offspring.
            this.foals.add(foal);
        }
    }

    private AbstractSwemHorse createFoalFromBreeding(ServerLevel level, AbstractSwemHorse father) {

        // getBreedOffspring may return null, which createAndAddFoal treats as a failed foal; a
        // non-null result is cast to the horse type and marked as a baby.
        var offspring = (AbstractSwemHorse) horse.getBreedOffspring(level, father);
        if (offspring != null) {
            offspring.setBaby(true);
        }

        return offspring;
    }

    private void spawnFoals() {
        ServerLevel level = (ServerLevel) horse.level();

        for (AbstractSwemHorse foal : this.foals) {
            // Place the foal at the mare and tame it to the mare's owner.
            foal.moveTo(horse.getX(), horse.getY(), horse.getZ(), 0F, 0F);
            if (horse.getOwnerUUID() != null) {
                // The foal is tamed only when the mare has an owner and that owner's profile is
                // found in the server profile cache.
                level.getServer().getProfileCache().get(horse.getOwnerUUID()).ifPresent(foal::tameWithName);
            }
            level.addFreshEntityWithPassengers(foal);

            // Stats and the bred-animals trigger go to the love-cause player once per foal, with
            // the mare passed as both parent arguments.
            if (this.loveCauseId != null) {
                ServerPlayer player = (ServerPlayer) level.getPlayerByUUID(loveCauseId);
                if (player != null) {
                    player.awardStat(Stats.ANIMALS_BRED);
                    CriteriaTriggers.BRED_ANIMALS.trigger(player, horse, horse, foal);
                }
            }
        }

        // Twins add 2 to the mare's count, which tick then compares against maxMareBirths.
        this.setData(TOTAL_OFFSPRINGS, this.getTotalOffsprings() + this.foals.size());
        this.foals.clear();
        horse.playSound(SoundEvents.HORSE_AMBIENT, 0.5f, 1f);
        horse.emitYayParticles((ServerLevel) horse.level(), 4);
    }

    public boolean canFallInLove() {
        // Requires a finished cooldown, so a mare cannot fall in love again until her post-birth
        // cooldown has run out.
        return horse.isTamed() && !horse.isBaby() && !this.isInfertile() && !this.isInLove() && this.getBreedCooldown() <= 0;
    }

    public boolean canMate(AbstractSwemHorse partner) {
        if (horse.isBaby()) {
            return false;
        }
        // Checks only this horse's side: it must be in love, of the opposite sex to the partner,
        // and under its own offspring limit, where a limit of 0 or less means no limit. The
        // partner's love and fertility are not checked here.
        if (this.isInLove() && this.isFemale() != partner.getBreeding().isFemale()) {
            return this.isFemale() ? ServerConfig.maxMareBirths <= 0 || this.getTotalOffsprings() < ServerConfig.maxMareBirths :
                    ServerConfig.maxStallionCovers <= 0 || this.getTotalOffsprings() < ServerConfig.maxStallionCovers;
        }
        return false;
    }

    public void fallInLove(@Nullable Player loveCause) {
        // Cleared first, so a null cause does not leave the previous player's id in place.
        this.loveCauseId = null;

        if (loveCause != null) {
            this.loveCauseId = loveCause.getUUID();

        }

        int loveTimer = (this.isMale() ? ServerConfig.stallionLoveTimeInSeconds : ServerConfig.mareLoveTimeInSeconds) * 20;

        // Permanent mode stores -1, which counts as in love but is never decremented by tick.
        this.setInLove(ServerConfig.permanentLoveMode ? -1 : loveTimer);
        horse.level().broadcastEntityEvent(horse, (byte) 18);
    }

    public void appendBreedingText(String horseName, StringBuilder text) {
        String pronoun = this.isFemale() ? "She" : "He";
        String pronoun2 = this.isFemale() ? "Her" : "His";

        text.append("\n").append(horseName).append(" is a ").append(this.getName().getString()).append(". ");
        if (this.isInfertile()) {
            // An infertile male is described as a gelding rather than as infertile.
            text.append("\n").append(pronoun).append(" is ").append(this.isFemale() ? "infertile" : "gelding").append(". ");
        }
        if (this.isFemale()) {
            text.append("She is ").append(this.isPregnant() ? "" : "not ").append("pregnant. ");
            if (this.isPregnant()) {
                text.append("The foal is ").append(this.getPregnancyStage()).append("% grown.\n");
            }
        }
        text.append(pronoun).append(" has had ").append(this.getTotalOffsprings()).append(" foal(s). ");
        text.append(pronoun).append(" is ").append(this.isInLove() ? "" : "not ").append("in love.");
        text.append("\n");

        if (horse.getDam() != null) {
            text.append(pronoun2).append(" Dam is " + horse.getDam().getName()).append(", ");
        }

        if (horse.getSire() != null) {
            text.append(pronoun2).append(" Sire is " + horse.getSire().getName()).append(".\n");
        }
    }

    public Component addSymbol(Component component) {
        String symbolHexColor;
        // Infertility takes priority over sex for the colour, while the symbol itself still
        // follows sex. getOrThrow throws if the configured string is not a valid colour.
        if (this.isInfertile()) {
            symbolHexColor = ClientConfig.infertileIconColor;
        } else if (this.isFemale()) {
            symbolHexColor = ClientConfig.femaleIconColor;
        } else {
            symbolHexColor = ClientConfig.maleIconColor;
        }

        return Component.literal(this.isFemale() ? "♀ " : "♂ ")
                .withStyle(Style.EMPTY.withColor(TextColor.parseColor(symbolHexColor).getOrThrow())).append(component.copy().withStyle(ChatFormatting.WHITE));
    }

    public Component getInfertilityText() {
        return Component.translatable(this.isFemale() ? "swem.breeding.infertile" : "swem.breeding.gelding");
    }

    public Component getName() {
        if (this.isFemale()) {
            return Component.translatable(horse.isBaby() ? "horse.swem.gender.filly" : "horse.swem.gender.mare");
        } else {
            return Component.translatable(horse.isBaby() ? "horse.swem.gender.colt" : "horse.swem.gender.stallion");
        }
    }

    public void advancePregnancy() {
        // Shortens the remaining gestation to at most 500 ticks; a shorter remaining time is left
        // unchanged.
        if (this.getData(GESTATION_TIMER) > 500) {
            this.setData(GESTATION_TIMER, 500);
        }
    }

    public void resetPregnancy() {
        this.setData(PREGNANT, false);
        // Clearing the foals as well means no birth follows and any pending foals are lost.
        this.setData(GESTATION_TIMER, 0);
        this.foals.clear();
    }

    public void resetBreedCooldown() {
        this.setData(BREED_COOLDOWN, 0);
    }

    public boolean canRefertile() {
        return ServerConfig.refertileHorses && this.isInfertile();
    }

    public boolean isPregnant() {
        return this.isFemale() && this.getData(PREGNANT);
    }

    public int getPregnancyStage() {
        // Percent grown is |floor(remaining / total × 100) − 100|. For example, a total of 12000
        // ticks with 3000 remaining gives |25 − 100| = 75.
        return Math.abs((int) Math.floor(((float) this.getData(GESTATION_TIMER) / (float) (ServerConfig.mareGestationTimeInSeconds * 20) * 100)) - 100);
    }

    public void setOffspringCount(int count) {
        // Also clears infertility; if the new count still meets the configured limit, the next
        // tick marks the horse infertile again.
        this.setData(TOTAL_OFFSPRINGS, count);
        this.setInfertile(false);
    }

    public void setInfertile(boolean infertile) {
        this.setData(INFERTILE, infertile);
    }

    public void setFemale(boolean female) {
        this.setData(FEMALE, female);
    }

    public void setInLove(int timer) {
        this.setData(IN_LOVE_TIMER, timer);
    }

    public int getBreedCooldown() {
        return this.getData(BREED_COOLDOWN);
    }

    public boolean isInLove() {
        // Any non-zero value, including the permanent -1, counts as in love.
        return this.getData(IN_LOVE_TIMER) != 0;
    }

    public int getLoveTimer() {
        return this.getData(IN_LOVE_TIMER);
    }

    public boolean isInfertile() {
        return this.getData(INFERTILE);
    }

    public boolean isFertile() {
        return !this.isInfertile();
    }

    public boolean isFemale() {
        return this.getData(FEMALE);
    }

    public boolean isMale() {
        return !this.isFemale();
    }

    public int getTotalOffsprings() {
        return this.getData(TOTAL_OFFSPRINGS);
    }

    @Override
    public void defineData(SynchedEntityData.Builder builder) {
        builder.define(FEMALE, false);
        builder.define(INFERTILE, false);
        builder.define(BREED_COOLDOWN, 0);
        builder.define(IN_LOVE_TIMER, 0);
        builder.define(GESTATION_TIMER, 0);
        builder.define(TOTAL_OFFSPRINGS, 0);
        builder.define(PREGNANT, false);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("Female", this.isFemale());
        tag.putBoolean("Infertile", this.isInfertile());
        tag.putInt("BreedCooldown", this.getBreedCooldown());
        tag.putInt("InLoveTimer", this.getLoveTimer());
        tag.putInt("TotalOffsprings", this.getData(TOTAL_OFFSPRINGS));
        // Gestation, pregnancy, foals and the love cause are written only for mares; males save
        // just the shared fields.
        if (this.isFemale()) {
            tag.putInt("GestationTimer", this.getData(GESTATION_TIMER));
            tag.putBoolean("Pregnant", this.isPregnant());

            ListTag foalsTag = new ListTag();
            for (AbstractSwemHorse foal : this.foals) {
                foalsTag.add(foal.serializeNBT(registries));
            }
            tag.put("Foals", foalsTag);

            if (this.loveCauseId != null) {
                tag.putUUID("LoveCause", loveCauseId);
            }
        }
        return tag;
    }

    @Override
    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // Sex is restored first so the mare-only branch below tests the loaded value. Missing keys
        // read as 0 or false.
        this.setFemale(tag.getBoolean("Female"));
        this.setInfertile(tag.getBoolean("Infertile"));
        this.setData(BREED_COOLDOWN, tag.getInt("BreedCooldown"));
        this.setData(IN_LOVE_TIMER, tag.getInt("InLoveTimer"));
        this.setData(TOTAL_OFFSPRINGS, tag.getInt("TotalOffsprings"));
        if (this.isFemale()) {
            this.setData(GESTATION_TIMER, tag.getInt("GestationTimer"));
            this.setData(PREGNANT, tag.getBoolean("Pregnant"));

            this.foals.clear();
            ListTag foalsTag = tag.getList("Foals", Tag.TAG_COMPOUND);
            foalsTag.stream().map(CompoundTag.class::cast).forEach(foalTag -> {
                // Foal tags that do not recreate a horse entity are dropped.
                Optional<Entity> entity = EntityType.create(foalTag, horse.level());
                entity.filter(e -> e instanceof AbstractSwemHorse).map(e -> (AbstractSwemHorse) e).ifPresent(this.foals::add);
            });
            if (tag.contains("LoveCause")) {
                this.loveCauseId = tag.getUUID("LoveCause");
            }
        }
    }
}
