/*
 * Right-clicking a block with this tool reshapes fence-like blocks in place. It toggles the
 * half-fence state of FenceBaseBlock, and on EnglishFenceBlock it cycles facing when sneaking,
 * otherwise the part. On SeparatorBlock it cycles the part. The type checks run in order and the
 * first match wins. A changed block returns CONSUME, and any other block returns PASS so normal
 * use continues.
 */
package com.syveza.swem.item.tools;

import com.syveza.swem.block.EnglishFenceBlock;
import com.syveza.swem.block.FenceBaseBlock;
import com.syveza.swem.block.NonParallelBlock;
import com.syveza.swem.block.SeparatorBlock;
import com.syveza.swem.block.SwemBlockStateProperties;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FenceToolItem extends Item
{
    public FenceToolItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState targetState = context.getLevel().getBlockState(context.getClickedPos());
        Block target = targetState.getBlock();
        if (target instanceof FenceBaseBlock) {
            // UPDATE_ALL notifies neighbours and sends the change to clients, so connected fences
            // can react. The boolean is flipped each click.
            context
                    .getLevel()
                    .setBlock(context.getClickedPos(), targetState.setValue(SwemBlockStateProperties.HALF_FENCE, !targetState.getValue(SwemBlockStateProperties.HALF_FENCE)), Block.UPDATE_ALL);
            return InteractionResult.CONSUME;
        } else if (target instanceof EnglishFenceBlock) {
            // Sneaking picks which property rotates: shift cycles FACING, a plain click cycles
            // PART.
            if (context.getPlayer().isShiftKeyDown()) {
                context.getLevel().setBlock(context.getClickedPos(), targetState.cycle(EnglishFenceBlock.FACING), Block.UPDATE_ALL);
            } else {
                context.getLevel().setBlock(context.getClickedPos(), targetState.cycle(EnglishFenceBlock.PART), Block.UPDATE_ALL);
            }
            return InteractionResult.CONSUME;
        } else if (target instanceof SeparatorBlock) {
            // The cycled property is the PART defined on NonParallelBlock, applied to the
            // separator's state.
            context.getLevel().setBlock(context.getClickedPos(), targetState.cycle(NonParallelBlock.PART), Block.UPDATE_ALL);
            return InteractionResult.CONSUME;
        }

        // PASS lets other handlers process the click.
        return InteractionResult.PASS;
    }
}
