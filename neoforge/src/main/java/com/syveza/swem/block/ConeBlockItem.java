/*
 * Block item for a cone that reports the head slot for any stack, so it can be worn like a helmet;
 * it uses default item properties.
 */
package com.syveza.swem.block;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class ConeBlockItem extends BlockItem {

    public ConeBlockItem(Block blockIn) {
        super(blockIn, new Properties());
    }

    @Nullable
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.HEAD;
    }
}
