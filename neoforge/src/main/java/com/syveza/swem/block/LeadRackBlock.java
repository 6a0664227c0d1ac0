/*
 * Three-hook lead rack built on RackBaseBlock. It supplies the hook shapes, the block entity type
 * and a LeadRackBE with three slots, and the base class uses them for its shared rack behaviour.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.LeadRackBE;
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

/**
 * Wall rack with three lead hooks side by side, one slot each.
 */
public class LeadRackBlock extends RackBaseBlock {

    /**
     * Three hooks, 4 pixels wide and 5 pixels apart: x 11 to 15, 6 to 10 and 1 to 5. Each reaches
     * from z 11 to the block edge at 16 and from y 4 to 15. generateDirectionalShapes builds the
     * per-direction map from this array.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[]{
            Shapes.box(0.6875, 0.25, 0.6875, 0.9375, 0.9375, 1.0),
            Shapes.box(0.375, 0.25, 0.6875, 0.625, 0.9375, 1.0),
            Shapes.box(0.0625, 0.25, 0.6875, 0.3125, 0.9375, 1.0)});

    public LeadRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_lead_3");
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.LEAD_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The slot count of 3 matches the three hook boxes in SHAPES.
        return new LeadRackBE(pos, state, 3);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the rack from its properties alone.
        return simpleCodec(LeadRackBlock::new);
    }
}
