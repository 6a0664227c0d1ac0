/*
 * Rack block with a single slot, shaped as one box set against one edge of the block, stored in a
 * BridleRackBE of size one of the bridle rack type. The per-direction shapes come from
 * generateDirectionalShapes, and the codec rebuilds the block from its properties.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.BridleRackBE;
import com.syveza.swem.block.entity.RackBaseBE;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BridleRackBlock extends RackBaseBlock {
    /**
     * One box half a block wide (x 0.25 to 0.75), full height, and covering z 0.625 to 1, so
     * before rotation it sits against the z-max face.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[] {
            Shapes.box(0.25, 0, 0.625, 0.75, 1, 1),
    });

    public BridleRackBlock(Properties builder) {
        super(builder, "rack_bridle");
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.BRIDLE_RACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The size of 1 matches the single box in SHAPES.
        return new BridleRackBE(pos, state, 1);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(BridleRackBlock::new);
    }
}
