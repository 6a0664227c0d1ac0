/*
 * Slot that carries an optional display name, fixed at construction and exposed as an Optional.
 */
package com.syveza.swem.menu;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class NamedSlot extends Slot {

    private final Component name;

    public NamedSlot(Container pContainer, int pSlot, int pX, int pY, Component name) {
        super(pContainer, pSlot, pX, pY);
        this.name = name;
    }

    public NamedSlot(Container pContainer, int pSlot, int pX, int pY) {
        // A null name marks the slot as unnamed, so getName returns an empty Optional.
        this(pContainer, pSlot, pX, pY, null);
    }

    public Optional<Component> getName() {
        return Optional.ofNullable(this.name);
    }
}
