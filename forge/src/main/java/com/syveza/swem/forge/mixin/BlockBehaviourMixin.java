/*
 * Extends block-state use so that, when the block's own handling returned PASS, HorseUtil.bindLead
 * is tried and a lead anchor block is placed at the position the placement context gives. The hook
 * runs at the return of BlockStateBase.use and reads the pending result from cir. It overrides
 * that result only when binding succeeded, and it writes the block only when level.m_5776_() is
 * false.
 */
package com.syveza.swem.forge.mixin;

import com.syveza.swem.forge.blocks.LeadAnchorBlock;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.forge.util.HorseUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class BlockBehaviourMixin {

    // TODO: This could turn into a mixin clash, figure out how to hook into the codeBlock immediately after the InteractionResult.PASS check.
    @Inject(method = "use", at = @At("RETURN"), locals = LocalCapture.CAPTURE_FAILHARD, cancellable = true)
    private void anchorLead(Level level, Player player, InteractionHand hand, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // Any other result means the block already handled the click, so the anchor logic leaves
        // it alone.
        if (cir.getReturnValue() != InteractionResult.PASS) return;
        if (level.m_8055_(hit.m_82425_()).m_204336_(BlockTags.f_13039_)) return;

        // The anchor is written at the context's position pos, which is kept apart from clickedPos
        // taken from the hit below.
        BlockPlaceContext ctx = new BlockPlaceContext(level, player, hand, player.m_21120_(hand), hit);
        BlockPos pos = ctx.m_8083_();

        // If this context check fails, nothing is bound or placed and the original PASS stands.
        if (!ctx.m_7059_()) return;

        BlockPos clickedPos = hit.m_82425_();
        BlockState clickedState = level.m_8055_(clickedPos);
        // Because of &&, bindLead is only called once the clicked state passes its check against
        // the context's face, so a failed check binds no lead.
        if (clickedState.m_60783_(level, clickedPos, ctx.m_43719_()) && HorseUtil.bindLead(player, level, pos, clickedState).m_19077_()) {
            if (!level.m_5776_()) {
                BlockState anchorState = ((Block) BlockSetup.LEAD_ANCHOR.get()).m_49966_();
                // The anchor's state follows the face: DOWN sets f_53179_ to CEILING, UP sets it
                // to FLOOR, and the four other directions set f_54117_ to that direction, leaving
                // f_53179_ at its default.
                if (ctx.m_43719_() == Direction.DOWN) {
                    anchorState = anchorState.m_61124_(LeadAnchorBlock.f_53179_, AttachFace.CEILING);
                } else if (ctx.m_43719_() == Direction.UP) {
                    anchorState = anchorState.m_61124_(LeadAnchorBlock.f_53179_, AttachFace.FLOOR);
                } else {
                    anchorState = anchorState.m_61124_(LeadAnchorBlock.f_54117_, ctx.m_43719_());
                }
                level.m_7731_(pos, anchorState, 3);
            }
            // This is set whether or not the anchor block was written, replacing the PASS the
            // block produced.
            cir.setReturnValue(InteractionResult.m_19078_(level.m_5776_()));
        }
    }


}
