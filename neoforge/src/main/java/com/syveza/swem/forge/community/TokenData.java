/*
 * Holds a fixed array of three Item slots, all null at the start.
 */
package com.syveza.swem.forge.community;

import net.minecraft.world.item.Item;

public class TokenData {

    private final Item[] tokenItems = new Item[3];

}
