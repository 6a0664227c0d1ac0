package com.syveza.swem.forge.items.tack;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.SWEMHorseArmorItem;

import net.minecraft.world.item.Item;

/**
 * Worn in the armor slot, but it keeps the rest of the tack slots closed.
 */
public class PastureBlanketItem extends SWEMHorseArmorItem {

    public PastureBlanketItem(Item.Properties pProperties) {
        super(TackType.PASTURE_BLANKET, pProperties);
    }
}
