/*
 * Saddle subtype with no additions; behaviour and textures come from HorseSaddleItem.
 */
package com.syveza.swem.forge.items.tack;

import net.minecraft.world.item.Item;

public class WesternSaddleItem extends HorseSaddleItem {

    public WesternSaddleItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
