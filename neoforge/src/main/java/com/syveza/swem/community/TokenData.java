package com.syveza.swem.community;

import net.minecraft.world.item.Item;

// Holds the items for a horse token.
public class TokenData {
    /**
     * Always exactly three slots; the length is fixed here.
     */
    private final Item[] tokenItems = new Item[3];

    public TokenData() {

    }
}
