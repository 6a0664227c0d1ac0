/*
 * A decorative block with a fixed outline built from five stacked boxes. It uses light properties
 * and a sound type set in the no-argument constructor. Every state and position gets the same
 * static shape and the same constant 0.6 value.
 */
package com.syveza.swem.forge.blocks;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ConeBase extends Block {

    /**
     * The five parts are merged pairwise by reduce, and get cannot fail because the stream is
     * never empty. The top part reaches 24, above the 19 where the part below it ends.
     */
    private static final VoxelShape voxelShape = Stream.of(
        Block.m_49796_(6, 13, 6, 10, 19, 10),
        Block.m_49796_(5, 7, 5, 11, 13, 11),
        Block.m_49796_(4, 1, 4, 12, 7, 12),
        Block.m_49796_(2, 0, 2, 14, 1, 14),
        Block.m_49796_(7, 19, 7, 9, 24, 9)
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    public ConeBase() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(0.5F, 0.5F)
                .m_60918_(SoundType.f_56756_)
        );
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return voxelShape;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // A fixed value is returned, whatever the state or position.
        return 0.6f;
    }
}
