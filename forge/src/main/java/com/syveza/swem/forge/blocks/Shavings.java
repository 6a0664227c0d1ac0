/*
 * Bedding block whose height grows with LAYERS. Placing the same item into an existing shavings
 * block adds one layer through m_6864_ and m_5573_ together, up to a full block at 8.
 */
package com.syveza.swem.forge.blocks;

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

    public static final IntegerProperty LAYERS = BlockStateProperties.f_61417_;

    public Shavings(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed block starts at one layer, the lowest value.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LAYERS, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Height is LAYERS times 2 pixels. For example, 3 layers give a box 6 pixels tall and 8
        // layers give a full 16-pixel block.
        return Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, state.m_61143_(LAYERS) * 2, 16.0D);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        // Like snow: more of the same shavings stack onto a layer that is not yet full, and
        // anything else may replace a single layer.
        int layers = state.m_61143_(LAYERS);
        if (!context.m_43722_().m_150930_(this.m_5456_()) || layers >= 8) {
            return layers == 1;
        }
        // When the placement targets the clicked block itself, only a click on its top face adds a
        // layer. Placement aimed from a neighbouring block is always allowed.
        return !context.m_7058_() || context.m_43719_() == Direction.UP;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = context.m_43725_().m_8055_(context.m_8083_());
        if (state.m_60713_(this)) {
            // Adds one layer to the existing state, capped at 8, so a full block stays at 8.
            return state.m_61124_(LAYERS, Math.min(8, state.m_61143_(LAYERS) + 1));
        }
        // Any other block at the target falls back to the default state, which is one layer.
        return super.m_5573_(context);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LAYERS);
    }
}
