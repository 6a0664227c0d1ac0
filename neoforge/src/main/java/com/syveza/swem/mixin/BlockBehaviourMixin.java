/*
 * Turns a lead used on a sturdy block face into a lead anchor. After the normal item-on-block use
 * finishes with PASS, the hook checks that the spot beside the clicked face can take a block. It
 * then asks HorseUtil.bindLead to bind there. If that consumes the action, the server places a
 * lead anchor oriented to the clicked face. Fences are skipped so vanilla fence leashing keeps
 * working.
 */
package com.syveza.swem.mixin;

import com.syveza.swem.block.LeadAnchorBlock;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.util.HorseUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(BlockBehaviour.BlockStateBase.class)
public class BlockBehaviourMixin {

    /**
     * Runs at each return of useItemOn with its locals captured; CAPTURE_FAILHARD makes a mismatch
     * in the captured UseOnContext and UseItemOnBlockEvent fail loudly instead of silently
     * skipping the hook.
     */
    @Inject(
            at = @At(value = "RETURN"),
            method = "useItemOn",
            locals = LocalCapture.CAPTURE_FAILHARD,
            cancellable = true
    )
    private void anchorLead(ItemStack pStack, Level pLevel, Player pPlayer, InteractionHand pHand, BlockHitResult pHitResult, CallbackInfoReturnable<ItemInteractionResult> cir, UseOnContext pContext1, UseItemOnBlockEvent event) {
        // Only a PASS result is taken over, so any block or item that already handled the click
        // keeps its outcome.
        if (cir.getReturnValue().result() != InteractionResult.PASS) {
            return;
        }
        if (pLevel.getBlockState(pHitResult.getBlockPos()).is(BlockTags.FENCES)) { // DONT LEASH ANCHOR A FENCE POST IF ATTACHING TO ONE
            return;
        }
        // The place context resolves the target spot, normally the neighbour on the clicked face,
        // and canPlace checks that this spot can hold a new block.
        BlockPlaceContext ctx = new BlockPlaceContext(pPlayer, pHand, pPlayer.getItemInHand(pHand), pHitResult);
        BlockPos pos = ctx.getClickedPos();
        if (!ctx.canPlace()) {
            return;
        }
        BlockPos clickedPos1 = pHitResult.getBlockPos();
        BlockState clickedState = pLevel.getBlockState(clickedPos1);
        // The anchor hangs on the clicked block, so that block's clicked face must be sturdy.
        if (!clickedState.isFaceSturdy(pLevel, clickedPos1, ctx.getClickedFace())) {
            return;
        }

        // The anchor is placed only when binding consumes the action; sidedSuccess is returned on
        // both sides while only the server changes the world.
        if (HorseUtil.bindLead(pPlayer, pLevel, pos, clickedState).consumesAction()) {

            if (!pLevel.isClientSide()) {
                BlockState anchorState = BlockSetup.LEAD_ANCHOR.get().defaultBlockState();
                // The underside hangs the anchor from a ceiling and the top stands it on the
                // floor; a side face sets FACING to the clicked direction and leaves FACE at its
                // default.
                if (ctx.getClickedFace() == Direction.DOWN) {
                    anchorState = anchorState.setValue(LeadAnchorBlock.FACE, AttachFace.CEILING);
                } else if (ctx.getClickedFace() == Direction.UP) {
                    anchorState = anchorState.setValue(LeadAnchorBlock.FACE, AttachFace.FLOOR);
                }
                else {
                    anchorState = anchorState.setValue(LeadAnchorBlock.FACING, ctx.getClickedFace());
                }
                // Flag 3 both updates neighbours and sends the change to clients.
                pLevel.setBlock(pos, anchorState, 3);
            }
            cir.setReturnValue(ItemInteractionResult.sidedSuccess(pLevel.isClientSide()));
        }
    }
}
