/*
 * Layered bedding that works like snow: LAYERS starts at 1, and the outline rises two sixteenths
 * per layer. canBeReplaced decides whether a placement may target an existing shavings block.
 * getStateForPlacement then reads that block and adds one layer.
 */
package com.syveza.swem.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stall bedding laid in 1 to 8 layers, each two sixteenths high.
 */
public class Shavings extends Block {

    public static final IntegerProperty LAYERS = BlockStateProperties.LAYERS;

    public Shavings(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(LAYERS, 1));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The height in sixteenths is layers times 2, so 3 layers gives 6 and 8 layers fills the
        // block at 16.
        return Block.box(0.0D, 0.0D, 0.0D, 16.0D, state.getValue(LAYERS) * 2, 16.0D);
    }

    @Override
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Like snow: more shavings of the same kind stack onto a layer that is not yet full, and
        // anything else may replace a single layer.
        int layers = state.getValue(LAYERS);
        // A different item, or a stack already at 8, may replace the block only while it holds a
        // single layer.
        if (!context.getItemInHand().is(this.asItem()) || layers >= 8) {
            return layers == 1;
        }
        // When the shavings block itself was clicked, only a click on its top face stacks. When
        // the placement lands in its space from a neighbouring click, stacking is always allowed.
        return !context.replacingClickedOnBlock() || context.getClickedFace() == Direction.UP;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        if (state.is(this)) {
            // Math.min keeps the count within the property's maximum of 8. For example, 4 layers
            // become 5, and 8 stays 8.
            return state.setValue(LAYERS, Math.min(8, state.getValue(LAYERS) + 1));
        }
        // On any other block, the default state with one layer is placed.
        return super.getStateForPlacement(context);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LAYERS);
    }
}
