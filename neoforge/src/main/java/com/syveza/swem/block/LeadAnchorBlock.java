/*
 * Anchor that attaches to a floor, a ceiling or a wall. Its state holds the attached FACE plus a
 * horizontal FACING, and placement comes from the FaceAttachedHorizontalDirectionalBlock base.
 * getShape first chooses a box by FACE and only uses FACING for wall mounts.
 */
package com.syveza.swem.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Attaches to floor, ceiling or a wall and also keeps a horizontal facing, so every state carries
 * both properties.
 */
public class LeadAnchorBlock extends FaceAttachedHorizontalDirectionalBlock {

    /**
     * The codec is built once and kept in this field, and it recreates the block from its
     * properties alone.
     */
    private static final MapCodec<LeadAnchorBlock> CODEC = simpleCodec(LeadAnchorBlock::new);

    public LeadAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // With no placement context, the default state is a wall mount facing north.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(FACE, AttachFace.WALL));
    }

    @Override
    protected MapCodec<? extends FaceAttachedHorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Wall boxes sit against the side opposite the facing.
        if (pState.getValue(FACE) == AttachFace.FLOOR) {
            // Floor post: a 4-pixel square (0.375 to 0.625) centred on the block, reaching from
            // just above the floor to 0.4.
            return Shapes.box(0.375, 0.001, 0.375, 0.625, 0.4, 0.625);
        } else if (pState.getValue(FACE) == AttachFace.CEILING) {
            // The ceiling box is the floor box flipped: it hangs from 0.999 down to 0.6.
            return Shapes.box(0.375, 0.6, 0.375, 0.625, 0.999, 0.625);
        }
        return switch (pState.getValue(FACING)) {
            // Wall boxes are 5 pixels deep (0.3125). Facing SOUTH, the box spans z from 0.001 to
            // 0.3125, against the north face.
            case SOUTH -> Shapes.box(0.34375, 0.25, 0.001, 0.65625, 0.625, 0.3125);
            case NORTH -> Shapes.box(0.34375, 0.25, 0.6875, 0.65625, 0.625, 0.999);
            case EAST -> Shapes.box(0.001, 0.25, 0.34375, 0.3125, 0.625, 0.65625);
            case WEST -> Shapes.box(0.6875, 0.25, 0.34375, 0.999, 0.625, 0.65625);
            // FACING only holds horizontal values, so this branch is not reached; it reuses the
            // ceiling box.
            default -> Shapes.box(0.375, 0.6, 0.375, 0.625, 0.999, 0.625);
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(FACING, FACE);
    }
}
