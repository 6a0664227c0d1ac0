/*
 * Rack block with five blanket slots, each with its own thin upright box, turned into one shape
 * array per direction by generateDirectionalShapes. It adds a hanging flag that starts true and is
 * cleared only when the block is placed by clicking the top face of another block, so the rack
 * then stands instead of hangs. Its block entity is a BlanketRackBE of size five, of the blanket
 * rack type.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.BlanketRackBE;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BlanketRackBlock extends RackBaseBlock {

    /**
     * Five boxes, matching the block entity size of five, laid out along x from 0.8125–0.9375 down
     * to 0.0625–0.1875. Each is 0.125 wide and spans y 0.28125 to 0.96875; the z extents differ
     * slightly from box to box.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[]{
            Shapes.box(0.8125, 0.28125, 0.046875, 0.9375, 0.96875, 0.921875),
            Shapes.box(0.625, 0.28125, 0.03125, 0.75, 0.96875, 0.90625),
            Shapes.box(0.4375, 0.28125, 0.046875, 0.5625, 0.96875, 0.921875),
            Shapes.box(0.25, 0.28125, 0.015625, 0.375, 0.96875, 0.890625),
            Shapes.box(0.0625, 0.28125, 0.03125, 0.1875, 0.96875, 0.90625)
    });

    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public BlanketRackBlock(Properties properties) {
        super(properties, "rack_blanket_5");

        // HANGING starts true, so placement on any face but the top keeps the rack hanging.
        this.registerDefaultState(this.defaultBlockState().setValue(HANGING, true));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(BlanketRackBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HANGING);
        // super is still called so the parent's properties stay in the state definition next to
        // HANGING.
        super.createBlockStateDefinition(builder);
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        var state = super.getStateForPlacement(context);
        // Clicking the top face, for example placing onto a floor, sets HANGING to false; a side
        // or the underside leaves it true.
        if (context.getClickedFace() == Direction.UP) {
            state = state.setValue(HANGING, false);
        }
        return state;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.BLANKET_RACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The size of 5 matches the five boxes in SHAPES.
        return new BlanketRackBE(pos, state, 5);
    }
}
