/*
 * Declares what a tack-wearing entity must answer: whether a player may tack it, whether a stack
 * fits a TackType slot, which pieces it wears, and how a stack gets equipped.
 */
package com.syveza.swem.entity;

import com.syveza.swem.community.TackType;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An entity that wears SWEM tack, equipped by hand (TackItem) or by a dispenser.
 */
public interface Tackable {

    boolean canReceiveTack(@Nullable Player player);

    boolean canEquip(ItemStack stack, TackType type);

    boolean hasTack(TackType type);

    boolean equipTack(ItemStack stack, @Nullable Player player);

    /**
     * Overload taking a SoundSource and returning nothing, unlike the boolean form above.
     */
    void equipTack(SoundSource source, ItemStack stack, @Nullable Player player);

    boolean hasHalter();

    boolean hasBlanket();

    boolean hasSaddle();

    boolean hasLegWraps();

    boolean hasGirthStrap();

    boolean hasBreastCollar();

    boolean isWearingPastureBlanket();

    boolean canEquipSaddle();

    boolean canEquipGirthStrap();
}
