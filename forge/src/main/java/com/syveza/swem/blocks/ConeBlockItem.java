/*
 * A BlockItem with default properties whose getEquipmentSlot returns HEAD for every stack, so
 * Forge offers it the head slot.
 */
package com.syveza.swem.blocks;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class ConeBlockItem extends BlockItem {
    public ConeBlockItem(Block blockIn) {
        super(blockIn, new Item.Properties());
    }

    @Nullable
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.HEAD;
    }
}
