/*
 * Gives every inventory slot an optional display name through INamedSlot; withName stores it and
 * returns the same slot for chaining, and getName yields empty until set.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.menu.INamedSlot;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Slot.class)
public class SlotMixin implements INamedSlot {

    private Component name;

    @Override
    public Optional<Component> getName() {
        return Optional.ofNullable(this.name);
    }

    @Override
    public Slot withName(Component name) {
        this.name = name;
        return (Slot) (Object) this;
    }
}
