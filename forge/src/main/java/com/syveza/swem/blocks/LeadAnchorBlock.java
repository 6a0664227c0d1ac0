/*
 * An anchor block that can be attached to a floor, a ceiling or a wall, with a horizontal facing
 * and an attach face held in its state. Its shape method picks a box from those two values. On a
 * wall the box sits against the side opposite the facing.
 */
package com.syveza.swem.blocks;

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

public class LeadAnchorBlock extends FaceAttachedHorizontalDirectionalBlock {

    public LeadAnchorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is a wall mount facing NORTH. Both properties set here must be among
        // those added in the builder method below, or setting them fails.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_53179_, AttachFace.WALL));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

        // Floor and ceiling are tested first, so the facing only picks the box for wall mounts.
        // The floor box is a centred post a quarter block wide, from 0.001 up to 0.4.
        if (pState.m_61143_(f_53179_) == AttachFace.FLOOR) {
            return Shapes.m_83048_(0.375, 0.001, 0.375, 0.625, 0.4, 0.625);
        }
        else if (pState.m_61143_(f_53179_) == AttachFace.CEILING) {
            return Shapes.m_83048_(0.375, 0.6, 0.375, 0.625, 0.999, 0.625);
        }
        else if (pState.m_61143_(f_54117_) == Direction.SOUTH) {
            // For a wall mount facing SOUTH, z runs from 0.001 to 0.3125, so the box hugs the
            // north face of the block space. Each wall case below follows the same rule for its
            // own direction.
            return Shapes.m_83048_(0.34375, 0.25, 0.001 , 0.65625, 0.625, 0.3125);
        }
        else if (pState.m_61143_(f_54117_) == Direction.NORTH) {
            return Shapes.m_83048_(0.34375, 0.25, 0.6875 , 0.65625, 0.625, 0.999);
        }
        else if (pState.m_61143_(f_54117_) == Direction.EAST) {
            return Shapes.m_83048_(0.001, 0.25, 0.34375 , 0.3125, 0.625, 0.65625);
        }
        else if (pState.m_61143_(f_54117_) == Direction.WEST) {
            return Shapes.m_83048_(0.6875, 0.25, 0.34375 , 0.999, 0.625, 0.65625);
        }
        return Shapes.m_83048_(0.375, 0.6, 0.375, 0.625, 0.999, 0.625);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both the facing and the attach face are registered, so every state carries the two
        // values the shape method reads.
        pBuilder.m_61104_(f_54117_, f_53179_);
    }
}
