package com.syveza.swem.forge.armor;

import com.syveza.swem.items.SWEMArmorItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Root of the riding boots; English fences let wearers pass.
 */
public class LeatherRidingBoots extends SWEMArmorItem {

    public LeatherRidingBoots(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }
}
