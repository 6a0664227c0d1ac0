/*
 * Slot whose item can be taken out only by players who pass a predicate supplied when the slot is
 * built.
 */
package com.syveza.swem.menu;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

public class LockSlot extends Slot {

    private final Predicate<Player> canModify;

    public LockSlot(Container pContainer, int pSlot, int pX, int pY, Predicate<Player> canModify) {
        super(pContainer, pSlot, pX, pY);
        this.canModify = canModify;
    }

    @Override
    public boolean mayPickup(Player player) {
        // Only pickup is gated here, while placing items still follows the base slot rules.
        return this.canModify(player);
    }

    public boolean canModify(Player player) {
        return this.canModify.test(player);
    }
}
