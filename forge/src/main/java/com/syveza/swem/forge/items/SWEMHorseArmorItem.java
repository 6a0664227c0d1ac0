/*
 * Tack item for the armor slot whose definition is built from the tack type alone: HORSE_ARMOR
 * from the public constructor, or a subclass's own type through the protected one.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.forge.community.TackType;
import com.syveza.swem.forge.items.tack.TackItem;
import com.syveza.swem.tack.TackItemDefinition;

import net.minecraft.world.item.Item;

public class SWEMHorseArmorItem extends TackItem {

    public SWEMHorseArmorItem(Item.Properties pProperties) {
        this(TackType.HORSE_ARMOR, pProperties);
    }

    protected SWEMHorseArmorItem(TackType type, Item.Properties pProperties) {
        super(TackItemDefinition.builder(type).build(), pProperties);
    }
}
