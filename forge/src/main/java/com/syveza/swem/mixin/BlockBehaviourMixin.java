/*
 * Adds lead anchoring to block clicks. After BlockStateBase.use returns PASS for a block outside
 * tag BlockTags.f_13039_, a BlockPlaceContext supplies a target position, and HorseUtil.bindLead
 * decides whether a lead was bound there. On success the server side sets a LEAD_ANCHOR state
 * matched to the clicked face at that position, and both sides replace the PASS result.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.blocks.LeadAnchorBlock;
import com.syveza.swem.forge.registry.BlockSetup;
import com.syveza.swem.util.HorseUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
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

    @Inject(method = "use", at = @At("RETURN"), locals = LocalCapture.CAPTURE_FAILHARD, cancellable = true)
    private void anchorLead(Level pLevel, Player pPlayer, InteractionHand pHand, BlockHitResult pResult, CallbackInfoReturnable<InteractionResult> cir) {
        // Only a click that returned PASS is considered; any other result is kept as it is.
        if (cir.getReturnValue() != InteractionResult.PASS)
            return;

        // Clicks on blocks in tag f_13039_ never create an anchor.
        if (pLevel.m_8055_(pResult.m_82425_()).m_204336_(BlockTags.f_13039_))
            return;

        // The context is built from the stack held in pHand only to reuse its position and checks;
        // nothing is placed through it.
        final BlockPlaceContext ctx = new BlockPlaceContext(pLevel, pPlayer, pHand, pPlayer.m_21120_(pHand), pResult);

        final BlockPos pos = ctx.m_8083_();
        // If ctx.m_7059_() is false the handler returns and PASS stands.
        if (!ctx.m_7059_())
            return;

        final BlockPos clickedPos = pResult.m_82425_();
        final BlockState clickedState = pLevel.m_8055_(clickedPos);

        // This test uses the clicked position and face, while bindLead receives pos, the place
        // where the anchor will be set.
        if (clickedState.m_60783_(pLevel, clickedPos, ctx.m_43719_())) {
            if (HorseUtil.bindLead(pPlayer, pLevel, pos, clickedState).m_19077_()) {

                // The block is set only when pLevel.m_5776_() is false; the returned result below
                // is set on both sides.
                if (!pLevel.m_5776_()) {
                    BlockState anchorState = BlockSetup.LEAD_ANCHOR.get().m_49966_();

                    // Example: a click on the DOWN face gives a CEILING anchor, one on the UP face
                    // gives FLOOR, and a click on a NORTH face passes NORTH to f_54117_.
                    if (ctx.m_43719_() == Direction.DOWN) {
                        anchorState = anchorState.m_61124_(LeadAnchorBlock.f_53179_, AttachFace.CEILING);
                    } else if (ctx.m_43719_() == Direction.UP) {
                        anchorState = anchorState.m_61124_(LeadAnchorBlock.f_53179_, AttachFace.FLOOR);
                    } else {
                        anchorState = anchorState.m_61124_(LeadAnchorBlock.f_54117_, ctx.m_43719_());
                    }


                    pLevel.m_7731_(pos, anchorState, 3);

                }

                // Once bindLead succeeds, PASS is replaced by m_19078_ of the same m_5776_ flag,
                // so the click no longer counts as unhandled.
                cir.setReturnValue(InteractionResult.m_19078_(pLevel.m_5776_()));
            }
        }
    }
}
