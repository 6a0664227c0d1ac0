/*
 * Declares a three-slot blanket rack that either hangs or stands, held in the HANGING property. It
 * defaults to hanging and turns to standing only when placed on the top face of a block. Shapes,
 * the block entity type and the block entity are handed to RackBaseBlock in the same way as for
 * the five-slot rack.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.PastureBlanketRackBE;
import com.syveza.swem.block.entity.RackBaseBE;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PastureBlanketShortRackBlock extends RackBaseBlock {

    /**
     * Three panels, about 0.19 to 0.2 wide, running from y 0.09375 up to the top of the cell, so
     * the shape leaves a small gap underneath.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[] {
            Shapes.box(0.71875, 0.09375, 0.015625, 0.90625, 1.0, 0.9375),
            Shapes.box(0.421875, 0.09375, 0.009375000000000022, 0.625, 1.0, 0.946875),
            Shapes.box(0.09375, 0.09375, 0.015625, 0.28125, 1.0, 0.953125)
    });

    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public PastureBlanketShortRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_pasture_blanket_3_short");

        // Starts from the parent's default state so its properties keep their values, then sets
        // HANGING to true.
        this.registerDefaultState(this.defaultBlockState().setValue(HANGING, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // HANGING is added before the parent adds its own properties. All of them must be
        // registered before the constructor's registerDefaultState runs.
        builder.add(HANGING);
        super.createBlockStateDefinition(builder);
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Clicking the top face of a block means the rack stands on it. Every other face,
        // including the underside, keeps the hanging default.
        if (context.getClickedFace() == Direction.UP) {
            state = state.setValue(HANGING, false);
        }
        return state;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.PASTURE_BLANKET_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The 3 matches the three panels in SHAPES.
        return new PastureBlanketRackBE(pos, state, 3);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(PastureBlanketShortRackBlock::new);
    }
}
