/*
 * Horizontally facing block that owns an AwardBE block entity. When it is placed from a stack that
 * has a custom name, the name is copied onto that block entity. The codec rebuilds the block from
 * its properties alone.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.AwardBE;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public class AwardBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Reuses the vanilla horizontal facing property, so the state has four directions; it is the
     * only property this block adds.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public AwardBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Only named stacks copy anything; an unnamed stack leaves the block entity's name unset.
        // The instanceof check skips the copy when the position holds no AwardBE.
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof AwardBE award) {
                award.setCustomName(stack.get(DataComponents.CUSTOM_NAME));
            }
        }
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(AwardBlock::new);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new AwardBE is created for every state of this block.
        return new AwardBE(pos, state);
    }
}
