/*
 * Right-clicking a block with the helmet places the riding-helmet block in the cell next to the
 * clicked face. It stores a copy of the held stack in that block's entity, takes one item from
 * players who are not in creative mode, and plays the block's placement sound.
 */
package com.syveza.swem.armor;

import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.items.SWEMArmorItem;
import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.util.DualDyeableItem;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;

/**
 * The riding helmet: worn as a helmet, dyed in two colours, and set down on a block as a display
 * block holding the item, as the cowboy hat is.
 */
public class RidingHelmet extends SWEMArmorItem implements DualDyeableItem {

    public RidingHelmet(String texturePath, ArmorMaterial pMaterial, ArmorItem.Type pSlot, Item.Properties pProperties) {
        super(texturePath, pMaterial, pSlot, pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        // The target is the cell across the clicked face, not the clicked block itself.
        BlockPos pos = ctx.m_8083_().m_121945_(ctx.m_43719_());
        // Fails when that cell cannot be replaced in this context, or when the player may not use
        // the item there.
        if (!level.m_8055_(pos).m_60629_(new BlockPlaceContext(ctx)) || !ctx.m_43723_().m_36204_(pos, ctx.m_43719_(), ctx.m_43722_())) {
            return InteractionResult.FAIL;
        }

        // Flag 3 updates neighbours and notifies clients.
        level.m_7731_(pos, BlockSetup.RIDING_HELMET.get().m_5573_(new BlockPlaceContext(ctx)), 3);
        // A copy is stored before the stack is shrunk below. Nothing is stored if no block entity
        // of this type is present.
        level.m_141902_(pos, BlockEntitySetup.RIDING_HELMET.get()).ifPresent((helmet) -> helmet.setHelmet(ctx.m_43722_().m_41777_()));

        if (!ctx.m_43723_().m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }
        SoundType soundType = BlockSetup.RIDING_HELMET.get().getSoundType(level.m_8055_(pos), level, pos, ctx.m_43723_());
        // For example, volume 0.5 becomes 0.75 and pitch 1.0 becomes 0.8.
        level.m_5594_(ctx.m_43723_(), pos, soundType.m_56777_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);

        return InteractionResult.m_19078_(level.m_5776_());
    }
}
