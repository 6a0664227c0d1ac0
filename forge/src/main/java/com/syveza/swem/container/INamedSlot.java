/*
 * Lets a slot carry an optional display name; cast is a plain cast that fails on slots lacking
 * this interface.
 */
package com.syveza.swem.container;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public interface INamedSlot {
    Optional<Component> getName();

    Slot withName(Component name);

    static INamedSlot cast(Slot slot) {
        return (INamedSlot) slot;
    }
}
