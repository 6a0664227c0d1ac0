/*
 * Saddle subtype with no additions; HorseSaddleItem fixes the SADDLE definition.
 */
package com.syveza.swem.forge.items.tack;

import net.minecraft.world.item.Item;

public class EnglishSaddleItem extends HorseSaddleItem {

    public EnglishSaddleItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
