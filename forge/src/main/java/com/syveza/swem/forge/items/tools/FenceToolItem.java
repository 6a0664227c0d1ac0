/*
 * Handles the tool's use on a block by reading the clicked block's state and, by block type,
 * writing back a changed state and returning CONSUME, or PASS otherwise. FenceBaseBlock toggles
 * HALF_FENCE, EnglishFenceBlock changes PART or, when m_6144_ holds for the player, f_54117_, and
 * SeparatorBlock changes PART.
 */
package com.syveza.swem.forge.items.tools;

import com.syveza.swem.forge.blocks.EnglishFenceBlock;
import com.syveza.swem.forge.blocks.FenceBaseBlock;
import com.syveza.swem.forge.blocks.NonParallelBlock;
import com.syveza.swem.forge.blocks.SWEMBlockStateProperties;
import com.syveza.swem.forge.blocks.SeparatorBlock;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FenceToolItem extends Item {

    public FenceToolItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {

        BlockState targetState = context.m_43725_().m_8055_(context.m_8083_());
        Block target = targetState.m_60734_();

        if (target instanceof FenceBaseBlock) {
            // Negating the current value makes each use flip it, e.g. false becomes true and the
            // next use restores false; flag 3 notifies neighbours and sends the change to clients.
            context.m_43725_().m_7731_(context.m_8083_(), targetState.m_61124_(SWEMBlockStateProperties.HALF_FENCE, !targetState.m_61143_(SWEMBlockStateProperties.HALF_FENCE)), 3);
            return InteractionResult.CONSUME;
        } else if (target instanceof EnglishFenceBlock) {
            if (context.m_43723_().m_6144_()) {
                context.m_43725_().m_7731_(context.m_8083_(), targetState.m_61122_(EnglishFenceBlock.f_54117_), 3);
            } else {
                context.m_43725_().m_7731_(context.m_8083_(), targetState.m_61122_(EnglishFenceBlock.PART), 3);
            }
            return InteractionResult.CONSUME;
        } else if (target instanceof SeparatorBlock) {
            context.m_43725_().m_7731_(context.m_8083_(), targetState.m_61122_(NonParallelBlock.PART), 3);
            return InteractionResult.CONSUME;
        }


        // Any other block is left unchanged and PASS is returned.
        return InteractionResult.PASS;
    }
}
