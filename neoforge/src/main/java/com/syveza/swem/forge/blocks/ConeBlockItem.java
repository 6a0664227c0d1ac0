/*
 * A block item for the cone that reports the HEAD equipment slot, so the item can be worn as well
 * as placed.
 */
package com.syveza.swem.forge.blocks;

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
        // Every stack of this item gives HEAD, whatever its contents.
        return EquipmentSlot.HEAD;
    }
}
