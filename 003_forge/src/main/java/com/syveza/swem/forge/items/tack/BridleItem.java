package com.syveza.swem.forge.items.tack;

import net.minecraft.world.item.Item;

public class BridleItem extends HalterItem {

    public BridleItem(Item.Properties pProperties) {
        super(pProperties);
    }
}
