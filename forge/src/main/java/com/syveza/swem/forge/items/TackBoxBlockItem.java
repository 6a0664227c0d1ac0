/*
 * Item form of the tack box that, when used on a SWEM horse, writes the horse's UUID and
 * serialized name into the block entity data carried on the stack. The binding only goes through
 * when horse.m_30614_() is true and the player's UUID equals the horse's m_21805_(); otherwise the
 * player gets a status message and FAIL.
 */
package com.syveza.swem.forge.items;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.registry.BlockEntitySetup;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * A tack box as an item. Used on a tamed horse by its owner, it binds itself to that horse: the
 * horse's id and name go into the block entity data the placed box reads.
 */
public class TackBoxBlockItem extends BlockItem {

    public TackBoxBlockItem(Block block) {
        super(block, new Item.Properties().m_41487_(2));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof SWEMHorseEntityBase horse) {
            if (horse.m_30614_() && player.m_20148_().equals(horse.m_21805_())) {
                // Starts from any block entity data already on the stack, so rebinding overwrites
                // HorseId and HorseName but keeps any other keys.
                CompoundTag tag = BlockItem.m_186336_(stack);
                if (tag == null) {
                    tag = new CompoundTag();
                }
                tag.m_128362_("HorseId", horse.m_20148_());
                tag.m_128359_("HorseName", Component.Serializer.m_130703_(horse.m_7755_()));
                BlockItem.m_186338_(stack, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get(), tag);
                player.m_5661_(Component.m_237110_("text.swem.status.tack_box_bound", horse.m_5446_().getString()), true);
                return InteractionResult.m_19078_(player.m_9236_().f_46443_);
            }
            // Reached both when m_30614_() is false and when the UUIDs differ; a target that is
            // not a SWEM horse gets no message at all.
            player.m_5661_(Component.m_237115_("text.swem.status.tack_box_not_tamed"), true);
        }
        return InteractionResult.FAIL;
    }
}
