/*
 * Declares a five-slot blanket rack that hands its hit shapes, block entity type and block entity
 * to RackBaseBlock.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.PastureBlanketRackBE;
import com.syveza.swem.block.entity.RackBaseBE;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PastureBlanketLongRackBlock extends RackBaseBlock {

    /**
     * Five upright panels in block units, each 0.125 wide and 0.96875 tall, stepping 0.15625 along
     * x from 0.75 down to 0.125. Their z extent starts slightly below 0. generateDirectionalShapes
     * builds the per-direction map from these.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[] {
            Shapes.box(0.75, 0.0, -0.021874999999999978, 0.875, 0.96875, 0.915625),
            Shapes.box(0.59375, 0.0, -0.015625, 0.71875, 0.96875, 0.921875),
            Shapes.box(0.4375, 0.0, -0.028124999999999956, 0.5625, 0.96875, 0.909375),
            Shapes.box(0.28125, 0.0, -0.021874999999999978, 0.40625, 0.96875, 0.915625),
            Shapes.box(0.125, 0.0, -0.03125, 0.25, 0.96875, 0.90625)
    });

    public PastureBlanketLongRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_pasture_blanket_5_long");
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
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The 5 matches the five panels in SHAPES; the short rack passes 3.
        return new PastureBlanketRackBE(pos, state, 5);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(PastureBlanketLongRackBlock::new);
    }
}
