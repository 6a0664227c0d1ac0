/*
 * Defines a block whose m_5940_ result is one precomputed stack of five centred boxes, shared by
 * every state and position, and whose m_7749_ result is a constant 0.6F.
 */
package com.syveza.swem.blocks;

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
     * Built once at class load: five boxes centred on 8, narrowing from 2..14 at the base to 7..9
     * at the top, stacked without gaps from y 0 to 24 and merged pairwise by m_83113_ with
     * f_82695_; get() cannot fail because the stream is non-empty.
     */
    private static final VoxelShape voxelShape = Stream.of(
            Block.m_49796_(6.0D, 13.0D, 6.0D, 10.0D, 19.0D, 10.0D),
            Block.m_49796_(5.0D, 7.0D, 5.0D, 11.0D, 13.0D, 11.0D),
            Block.m_49796_(4.0D, 1.0D, 4.0D, 12.0D, 7.0D, 12.0D),
            Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 1.0D, 14.0D),
            Block.m_49796_(7.0D, 19.0D, 7.0D, 9.0D, 24.0D, 9.0D)
    ).reduce((v1, v2) -> {
        return Shapes.m_83113_(v1, v2, BooleanOp.f_82695_);
    }).get();

    public ConeBase() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_56756_));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return voxelShape;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0.6F;
    }
}
