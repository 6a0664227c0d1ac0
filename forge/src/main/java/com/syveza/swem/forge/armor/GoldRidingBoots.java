package com.syveza.swem.forge.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

/**
 * Riding boots whose wearer can toggle the ice effect on foot (see ServerPacketHandler.handleIceToggle).
 */
public class GoldRidingBoots extends LeatherRidingBoots {

    public GoldRidingBoots(String path, ArmorMaterial materialIn, ArmorItem.Type slot, Item.Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }
}
