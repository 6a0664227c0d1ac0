/*
 * Bridle subtype with no additions; BridleItem fixes the BRIDLE type.
 */
package com.syveza.swem.forge.items.tack;

import net.minecraft.world.item.Item;

public class EnglishBridleItem extends BridleItem {

    public EnglishBridleItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
