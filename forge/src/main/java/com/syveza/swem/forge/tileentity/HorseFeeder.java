package com.syveza.swem.forge.tileentity;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import net.minecraft.world.item.ItemStack;

/**
 * A block entity a horse can eat from.
 */
public interface HorseFeeder {

    /**
     * A copy of the slot's contents; the feeder is left unchanged.
     */
    ItemStack peekStack(int slot);

    /**
     * Takes one item from the slot, feeds the horse with it and returns it, or an empty stack when
     * there is nothing to eat.
     */
    ItemStack eat(int slot, SWEMHorseEntityBase horse);
}
