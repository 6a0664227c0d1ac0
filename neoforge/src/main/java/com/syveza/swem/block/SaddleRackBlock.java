/*
 * Saddle rack with three click slots, built on RackBaseBlock, that can hang on a wall or stand on
 * top of a block. It supplies the north-facing slot boxes (rotated to every facing once, in
 * SHAPES), the saddle rack block entity type and a three-slot block entity. It also adds a HANGING
 * property, which is cleared when the rack is placed on a top face.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.RackBaseBE;
import com.syveza.swem.block.entity.SaddleRackBE;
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

public class SaddleRackBlock extends RackBaseBlock {

    /**
     * The array index is the slot index used by RackBaseBlock's hit lookup, so these three boxes
     * line up with the three slots the block entity is created with; the third box reaches z
     * 1.0625, past the block edge.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[] {
        Shapes.box(0.15625, 0.625, 0.09375, 0.84375, 0.828125, 0.84375),
        Shapes.box(0.09375, 0.15625, 0.03125, 0.90625, 0.59375, 0.90625),
        Shapes.box(0.0, 0.15625, 0.859375, 0.1875, 0.96875, 1.0625)
    });

    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public SaddleRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_saddle");
        // Racks default to hanging; only placement on a top face clears it.
        this.registerDefaultState(this.defaultBlockState().setValue(SaddleRackBlock.HANGING, true));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return SaddleRackBlock.simpleCodec(SaddleRackBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // HANGING here and FACING (added by super) must both be registered for the setValue calls
        // in the constructors.
        builder.add(SaddleRackBlock.HANGING);

        super.createBlockStateDefinition(builder);
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The parent always returns a state here, so HANGING can be set on it directly.
        BlockState state = super.getStateForPlacement(context);
        if (context.getClickedFace() == Direction.UP) {
            state = state.setValue(HANGING, false);
        }
        return state;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.SADDLE_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        // The slot count of 3 matches the three SHAPES entries per facing that RackBaseBlock's
        // slot lookup indexes.
        return new SaddleRackBE(pPos, pState, 3);
    }
}
