/*
 * Configures a RackBaseBlock with five hanging positions. It supplies five thin boxes that
 * generateDirectionalShapes expands for each direction, passes its model name to the parent, and
 * creates a PastureBlanketRackBE with the argument 5. The block entity type comes from
 * BlockEntitySetup.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.PastureBlanketRackBE;
import com.syveza.swem.forge.tileentity.RackBaseBE;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PastureBlanketLongRackBlock extends RackBaseBlock {

    /**
     * Five upright slabs, each 0.125 wide and 0.96875 tall, step across x from 0.125 to 0.875.
     * Their z ranges start slightly below 0, so they reach a little past the block edge.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = RackBaseBlock.generateDirectionalShapes(
            new VoxelShape[]{
                    Shapes.m_83048_(0.75, 0, -0.021874999999999978, 0.875, 0.96875, 0.915625),
                    Shapes.m_83048_(0.59375, 0, -0.015625, 0.71875, 0.96875, 0.921875),
                    Shapes.m_83048_(0.4375, 0, -0.028124999999999956, 0.5625, 0.96875, 0.909375),
                    Shapes.m_83048_(0.28125, 0, -0.021874999999999978, 0.40625, 0.96875, 0.915625),
                    Shapes.m_83048_(0.125, 0, -0.03125, 0.25, 0.96875, 0.90625)
            }
    );

    public PastureBlanketLongRackBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties, "rack_pasture_blanket_5_long");
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.PASTURE_BLANKET_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // The 5 here equals the number of boxes in SHAPES.
        return new PastureBlanketRackBE(pPos, pState, 5);
    }
}
