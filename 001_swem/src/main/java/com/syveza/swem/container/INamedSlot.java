package com.syveza.swem.container;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public interface INamedSlot {
    Optional<Component> getName();

    Slot withName(Component name);

    /**
     * SlotMixin makes every slot an INamedSlot; where that mixin is not applied, the slot stays
     * unnamed.
     */
    static INamedSlot cast(Slot slot) {
        if (slot instanceof INamedSlot named) return named;
        return new INamedSlot() {
            @Override
            public Optional<Component> getName() {
                return Optional.empty();
            }

            @Override
            public Slot withName(Component name) {
                return slot;
            }
        };
    }
}
