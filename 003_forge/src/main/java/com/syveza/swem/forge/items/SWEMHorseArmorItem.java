package com.syveza.swem.forge.items;

import com.syveza.swem.forge.items.tack.TackItem;

import net.minecraft.world.item.Item;

public class SWEMHorseArmorItem extends TackItem {

    public SWEMHorseArmorItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
