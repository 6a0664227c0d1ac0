package com.syveza.swem.items;

import net.minecraft.world.item.Item;

/**
 * Plain item with no behaviour of its own. Its properties come from registration.
 */
public class BreedingToken extends Item {

    public BreedingToken(Properties pProperties) {
        super(pProperties);
    }
}
