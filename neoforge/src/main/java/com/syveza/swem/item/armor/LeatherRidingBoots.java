package com.syveza.swem.item.armor;

import com.syveza.swem.item.SwemArmorItem;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * Root of the riding boots; English fences let wearers pass.
 */
public class LeatherRidingBoots extends SwemArmorItem {

    public LeatherRidingBoots(String path, Holder<ArmorMaterial> materialIn, ArmorItem.Type slot, Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }
}
