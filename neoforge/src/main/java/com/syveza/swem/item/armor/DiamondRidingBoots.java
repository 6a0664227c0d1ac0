/*
 * Diamond riding boots add no code of their own and behave exactly as the leather riding boots
 * they extend.
 */
package com.syveza.swem.item.armor;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class DiamondRidingBoots extends LeatherRidingBoots {

    public DiamondRidingBoots(String path, Holder<ArmorMaterial> materialIn, ArmorItem.Type slot, Properties builderIn) {
        super(path, materialIn, slot, builderIn);
    }
}
