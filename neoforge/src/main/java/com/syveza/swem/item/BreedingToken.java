/*
 * A plain item with no behaviour of its own beyond the base Item.
 */
package com.syveza.swem.item;

import net.minecraft.world.item.Item;

public class BreedingToken extends Item {
    public BreedingToken(Properties pProperties) {
        super(pProperties);
    }
}
