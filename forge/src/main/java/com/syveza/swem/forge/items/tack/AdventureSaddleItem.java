/*
 * Saddle subtype adding nothing; HorseSaddleItem supplies the SADDLE definition and textures.
 */
package com.syveza.swem.forge.items.tack;

import net.minecraft.world.item.Item;

public class AdventureSaddleItem extends HorseSaddleItem {

    public AdventureSaddleItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
