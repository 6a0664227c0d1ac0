/*
 * Plain item whose constructor only passes the properties to Item.
 */
package com.syveza.swem.forge.items;

import net.minecraft.world.item.Item;

public class PoopItem extends Item {
    public PoopItem(Properties properties) {
        super(properties);
    }
}
