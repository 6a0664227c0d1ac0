/*
 * Halter subtype that hands TackType.BRIDLE to HalterItem's protected constructor, keeping its
 * bridle-rack texture lookup.
 */
package com.syveza.swem.forge.items.tack;

import com.syveza.swem.forge.community.TackType;

import net.minecraft.world.item.Item;

public class BridleItem extends HalterItem {

    public BridleItem(Item.Properties pProperties) {
        super(TackType.BRIDLE, pProperties);
    }
}
