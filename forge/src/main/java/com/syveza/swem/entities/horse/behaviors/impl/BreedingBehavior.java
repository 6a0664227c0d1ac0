/*
 * Tracks a horse's sex, love, breeding cooldown, fertility, pregnancy and offspring count as
 * entity data entries, and keeps the player who caused the love and the unborn foals in plain
 * fields. fallInLove starts a love countdown, and canMate accepts a partner of the other sex while
 * this horse is in love. breed then clears love and sets a cooldown; it counts a cover for a
 * stallion, or makes one or two foals and starts gestation for a mare. tick counts the timers down
 * and, once gestation reaches zero, spawns the stored foals at the mare and adds them to her
 * offspring count, which can make her infertile. save and load round-trip every entry, the foals
 * and the love cause through the tag.
 */
package com.syveza.swem.entities.horse.behaviors.impl;

import com.syveza.swem.ModRef;
import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.entities.horse.behaviors.AbstractBehavior;
import com.syveza.swem.forge.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class BreedingBehavior extends AbstractBehavior {

	private static final EntityDataAccessor<Boolean> FEMALE =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Integer> BREED_COOLDOWN =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

	private static final EntityDataAccessor<Integer> IN_LOVE_TIMER =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

	private static final EntityDataAccessor<Boolean> INFERTILE =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Boolean> PREGNANT =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135035_);

	private static final EntityDataAccessor<Integer> GESTATION_TIMER =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

	private static final EntityDataAccessor<Integer> TOTAL_OFFSPRINGS =
			SWEMHorseEntityBase.defineDataId(EntityDataSerializers.f_135028_);

	@Nullable
	private UUID loveCauseId;

	// The foals a pregnant mare carries, made at breeding and born when gestation ends.
	private final List<SWEMHorseEntityBase> foals = new ArrayList<>();

	public BreedingBehavior(SWEMHorseEntityBase horse) {
		super(ModRef.res("breeding"), horse);
	}

	@Override
	public boolean shouldTick() {
		// All timers below, gestation included, only run while all three horse checks hold, so a
		// pregnancy pauses whenever one of them fails.
		return this.horse.m_30614_() && !this.horse.m_9236_().m_5776_() && !this.horse.m_6162_();
	}

	@Override
	public void tick() {
		int loveTimer = this.getLoveTimer();
		// Counts love down to 0, where isInLove turns false; the 2400 set by fallInLove lasts 2400
		// ticks.
		if (loveTimer > 0) {
			--loveTimer;
			this.setData(IN_LOVE_TIMER, loveTimer);
		}

		int breedCooldown = this.getBreedCooldown();
		if (breedCooldown > 0) {
			this.setData(BREED_COOLDOWN, breedCooldown - 1);
		}

		int gestationTimer = this.getData(GESTATION_TIMER);
		// gestationTimer holds the decremented value, so a timer of 1 reaches 0 and the birth
		// happens on this same tick; a pregnancy loaded with a timer of 0 gives birth on the first
		// tick.
		if (gestationTimer > 0) {
			this.setData(GESTATION_TIMER, --gestationTimer);
		}
		if (this.isPregnant() && gestationTimer == 0) {
			this.setData(PREGNANT, false);
			this.foals.forEach(this::spawnFoal);
			// Counts the foals actually born against maxMareBirths; with a limit of 3 and 2
			// earlier births, twins bring the total to 4 and the mare turns infertile.
			this.addOffsprings(this.foals.size(), ServerConfig.maxMareBirths);
			this.foals.clear();
		}
	}

	/**
	 * A horse that reaches the configured number of offspring (0 for no limit) turns infertile.
	 */
	private void addOffsprings(int count, int max) {
		this.setData(TOTAL_OFFSPRINGS, this.getData(TOTAL_OFFSPRINGS) + count);
		if (max > 0 && this.getData(TOTAL_OFFSPRINGS) >= max) {
			this.setInfertile(true);
		}
	}

	public void breed(SWEMHorseEntityBase partner) {
		setInLove(0);
		// Both sexes wait these 6000 ticks before canFallInLove allows love again.
		this.setData(BREED_COOLDOWN, 6000);
		if (isMale()) {
			// A stallion's cover counts as one offspring against maxStallionCovers, and nothing
			// more happens for him.
			this.addOffsprings(1, ServerConfig.maxStallionCovers);
			this.horse.emitYayParticles((ServerLevel) this.horse.m_9236_(), 4);
			return;
		}

		// The mare carries the foals until the gestation time has passed; tick gives birth.
		if (isFemale()) {
			// Foals from any earlier pregnancy are dropped before the new ones are made.
			this.foals.clear();
			// Only when m_188503_(25) returns 0 is this extra foal made first.
			if (horse.m_217043_().m_188503_(25) == 0) {
				// Make two foals
				this.foals.add(this.createFoalFromBreeding((ServerLevel) this.horse.m_9236_(), partner));
			}
			this.foals.add(this.createFoalFromBreeding((ServerLevel) this.horse.m_9236_(), partner));
			// A failed createFoalFromBreeding adds null, and dropping it keeps spawnFoal from
			// getting null; if no foal remains, the mare still carries a pregnancy that births
			// nothing and adds 0 offspring.
			this.foals.removeIf(Objects::isNull);
			this.setData(PREGNANT, true);
			// Converts seconds to ticks at 20 per second: a setting of 60 gives 1200 ticks.
			this.setData(GESTATION_TIMER, ServerConfig.mareGestationTimeInSeconds * 20);
			horse.m_9236_().m_7605_(horse, (byte) 18);
		}
		

	}

	private SWEMHorseEntityBase createFoalFromBreeding(ServerLevel level, SWEMHorseEntityBase partner) {

		SWEMHorseEntityBase offspring = (SWEMHorseEntityBase) this.horse.m_142606_(level,
				partner);
		// m_142606_ may give null, which breed filters out; m_6863_(true) is only applied to a
		// real offspring.
		if (offspring != null) {
			offspring.m_6863_(true);
		}

		return offspring;
	}

	private void spawnFoal(SWEMHorseEntityBase foal) {
		ServerLevel level = (ServerLevel) horse.m_9236_();
		foal.m_7678_(this.horse.m_20185_(), this.horse.m_20186_(), this.horse.m_20189_(), 0.0f, 0.0f);
		// Only when the mother's m_21805_ value is set is it looked up, and if found it is passed
		// to the foal's tameWithName.
		if (this.horse.m_21805_() != null) {
			level.m_7654_().m_129927_().m_11002_(this.horse.m_21805_()).ifPresent(foal::tameWithName);
		}

		level.m_47205_(foal);
		// The stat and trigger go to the player recorded by fallInLove, and only while that player
		// is found in this level.
		if (this.loveCauseId != null) {
			ServerPlayer player = (ServerPlayer) level.m_46003_(this.loveCauseId);
			if (player != null) {
				player.m_36220_(Stats.f_12937_);
				CriteriaTriggers.f_10581_.m_147278_(player, this.horse, this.horse, foal);
			}
		}

		this.horse.m_5496_(SoundEvents.f_11971_, 0.5f, 1.0f);
		this.horse.emitYayParticles((ServerLevel) this.horse.m_9236_(), 4);
	}

	public boolean canFallInLove() {
		// Love can only start when the horse is fertile, not already in love and past its breeding
		// cooldown, besides the two horse checks.
		return this.horse.m_30614_() && !this.horse.m_6162_() && !this.isInfertile() && !this.isInLove() && this.getBreedCooldown() <= 0;
	}

	public boolean canMate(SWEMHorseEntityBase partner) {
		if (horse.m_6162_()) {
			return false;
		}

		// Only this horse's love is checked; the partner just has to be of the other sex.
		if (isInLove()) {
			return this.isFemale() != partner.getBreeding().isFemale();
		}

		return false;
	}

	public void fallInLove(@Nullable Player loveCause) {
		// Clears any earlier cause first, so love started without a player credits nobody at
		// birth.
		this.loveCauseId = null;
		if (loveCause != null) {
			this.loveCauseId = loveCause.m_20148_();
		}

		int loveTimer = 2400;
		setInLove(loveTimer);
		this.horse.m_9236_().m_7605_(this.horse, (byte) 18);
	}


	public void appendBreedingText(String horseName, StringBuilder text) {

		// Appends a new line such as "<name> is a <gender name>. He is in love.", adding "not "
		// when the love timer is 0.
		String pronoun = this.isFemale() ? "She" : "He";
		String pronoun2 = this.isFemale() ? "Her" : "His";
		text.append("\n").append(horseName).append(" is a ").append(getName().getString()).append(". ");
		text.append(pronoun).append(" is ").append(this.isInLove() ? "" : "not ").append("in love.");
	}

	public Component addSymbol(Component component) {
		int symbolColor;
		if (isFemale()) {
			symbolColor = 0xFF4DAC;
		} else {
			symbolColor = 0x18C0ED;
		}
		// Prefixes the given component, styled WHITE, with a ♀ or ♂ symbol in the colour chosen
		// for the sex.
		return Component.m_237113_(this.isFemale() ? "♀ " : "♂ ")
				.m_130948_(
						Style.f_131099_.m_178520_(symbolColor))
				.m_7220_(component.m_6881_().m_130940_(ChatFormatting.WHITE));
	}

	public Component getName() {
		// Picks the filly or colt key when m_6162_ holds, mare or stallion otherwise.
		if (isFemale()) {
			return Component.m_237115_(this.horse.m_6162_() ? "horse.swem.gender.filly" : "horse.swem.gender.mare");
		}

		return Component.m_237115_(this.horse.m_6162_() ? "horse.swem.gender.colt" : "horse.swem.gender.stallion");
	}

	/**
	 * At most 500 ticks of gestation are left.
	 */
	public void advancePregnancy() {
		// Timers of 500 or less, including 0 when not pregnant, stay as they are.
		if (this.getData(GESTATION_TIMER) > 500) {
			this.setData(GESTATION_TIMER, 500);
		}
	}

	/**
	 * Ends the pregnancy without a birth.
	 */
	public void resetPregnancy() {
		this.setData(PREGNANT, false);
		this.setData(GESTATION_TIMER, 0);
		this.foals.clear();
	}

	public boolean isPregnant() {
		// A male never reads as pregnant, even if PREGNANT was loaded as true.
		return this.isFemale() && this.getData(PREGNANT);
	}

	/**
	 * A new count makes the horse fertile again; a count at the limit makes it infertile at its next
	 * offspring.
	 */
	public void setOffspringCount(int count) {
		this.setData(TOTAL_OFFSPRINGS, count);
		this.setInfertile(false);
	}

	public void setInfertile(boolean infertile) {
		this.setData(INFERTILE, infertile);
	}

	public boolean isInfertile() {
		return this.getData(INFERTILE);
	}

	public boolean isFertile() {
		return !this.isInfertile();
	}

	public void resetBreedCooldown() {
		this.setData(BREED_COOLDOWN, 0);
	}

	public void setFemale(boolean female) {
		this.setData(FEMALE, female);
	}

	public void setInLove(int timer) {
		this.setData(IN_LOVE_TIMER, timer);
	}

	public int getBreedCooldown() {
		return (int) this.getData(BREED_COOLDOWN);
	}

	public boolean isInLove() {
		return this.getData(IN_LOVE_TIMER) != 0;
	}

	public int getLoveTimer() {
		return this.getData(IN_LOVE_TIMER);
	}

	public boolean isFemale() {
		return this.getData(FEMALE);
	}

	public boolean isMale() {
		return !this.isFemale();
	}


	@Override
	public void defineData(SynchedEntityData dataManager) {
		// Defaults describe a male that is fertile, not in love and not pregnant, with no cooldown
		// and no offspring.
		dataManager.m_135372_(FEMALE, false);
		dataManager.m_135372_(BREED_COOLDOWN, 0);
		dataManager.m_135372_(IN_LOVE_TIMER, 0);
		dataManager.m_135372_(INFERTILE, false);
		dataManager.m_135372_(PREGNANT, false);
		dataManager.m_135372_(GESTATION_TIMER, 0);
		dataManager.m_135372_(TOTAL_OFFSPRINGS, 0);
	}

	@Override
	public CompoundTag save(CompoundTag tag) {
		tag.m_128379_("Female", this.isFemale());
		tag.m_128405_("BreedCooldown", this.getBreedCooldown());
		tag.m_128405_("InLoveTimer", this.getLoveTimer());
		tag.m_128379_("Infertile", this.isInfertile());
		tag.m_128405_("TotalOffsprings", this.getData(TOTAL_OFFSPRINGS));
		tag.m_128379_("Pregnant", this.getData(PREGNANT));
		tag.m_128405_("GestationTimer", this.getData(GESTATION_TIMER));
		// The unborn foals are kept as entity data, so they survive a reload.
		ListTag foalsTag = new ListTag();
		this.foals.forEach(foal -> foalsTag.add(foal.m_20240_(new CompoundTag())));
		tag.m_128365_("Foals", foalsTag);

		// LoveCause is only written when set, and load keeps the current loveCauseId when the key
		// is absent.
		if (loveCauseId != null) {
			tag.m_128362_("LoveCause", this.loveCauseId);
		}

		return tag;
	}

	@Override
	public void load(CompoundTag tag) {
		this.setFemale(tag.m_128471_("Female"));
		this.setData(BREED_COOLDOWN, tag.m_128451_("BreedCooldown"));
		this.setData(IN_LOVE_TIMER, tag.m_128451_("InLoveTimer"));
		this.setInfertile(tag.m_128471_("Infertile"));
		this.setData(TOTAL_OFFSPRINGS, tag.m_128451_("TotalOffsprings"));
		this.setData(PREGNANT, tag.m_128471_("Pregnant"));
		this.setData(GESTATION_TIMER, tag.m_128451_("GestationTimer"));
		this.foals.clear();
		// 10 is the NBT type id of CompoundTag
		tag.m_128437_("Foals", 10).forEach(foalTag -> {
			// Each foal is created with the mother's own entity type and filled from its saved
			// tag; a null creation skips that foal.
			SWEMHorseEntityBase foal = (SWEMHorseEntityBase) this.horse.m_6095_().m_20615_(this.horse.m_9236_());
			if (foal != null) {
				foal.m_20258_((CompoundTag) foalTag);
				this.foals.add(foal);
			}
		});

		if (tag.m_128441_("LoveCause")) {
			this.loveCauseId = tag.m_128342_("LoveCause");
		}
	}

}
