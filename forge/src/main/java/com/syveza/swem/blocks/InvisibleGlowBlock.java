/*
 * Defines a block whose properties get a function giving 8 for every state through m_60953_, whose
 * shape is always Shapes.m_83040_(), and whose m_6864_ accepts any placement context.
 */
package com.syveza.swem.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class InvisibleGlowBlock extends Block {

    public InvisibleGlowBlock(BlockBehaviour.Properties properties) {
        // The lambda ignores state, so every state of this block gets the same value, 8.
        super(properties.m_60953_((state) -> 8));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Returns true for every context, whatever is being placed.
     */
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) { return true; }

}
