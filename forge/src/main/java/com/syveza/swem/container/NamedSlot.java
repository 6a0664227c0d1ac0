/*
 * A Slot holding a display name that is fixed when it is constructed.
 */
package com.syveza.swem.container;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class NamedSlot extends Slot {

    private final Component name;

    public NamedSlot(Container container, int slotIndex, int x, int y, Component name) {
        super(container, slotIndex, x, y);
        this.name = name;
    }

    /**
     * Leaves the name null, which getName reports as an empty Optional rather than as null.
     */
    public NamedSlot(Container container, int slotIndex, int x, int y) {
        this(container, slotIndex, x, y, null);
    }

    public Optional<Component> getName() {
        return Optional.ofNullable(name);
    }
}
