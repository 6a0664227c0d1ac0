/*
 * Lets any slot be treated as having an optional display name.
 */
package com.syveza.swem.menu;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public interface INamedSlot {

    Optional<Component> getName();

    Slot withName(Component name);

    static INamedSlot cast(Slot slot) {
        // Throws ClassCastException if the slot does not implement this interface.
        return (INamedSlot) slot;
    }
}
