/*
 * A rack block that supplies RackBaseBlock with its shapes, its name, its block entity type and a
 * HalterLeadRackBE with a size of 2.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.HalterLeadRackBE;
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

public class HalterLeadRackBlock extends RackBaseBlock {

    /**
     * Both boxes share the same height (about 0.11 to 0.91) and depth (0.6875 to 0.9375) and sit
     * side by side, at x 0.5 to 0.875 and x 0.125 to 0.375. generateDirectionalShapes turns them
     * into the per-direction map that getDirectionalShapes returns.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[]{Shapes.box(0.5, 0.109375, 0.6875, 0.875, 0.90625, 0.9375), Shapes.box(0.125, 0.109375, 0.6875, 0.375, 0.90625, 0.9375)});

    public HalterLeadRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_halter_lead");
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.HALTER_LEAD_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The count 2 matches the two boxes in SHAPES.
        return new HalterLeadRackBE(pos, state, 2);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(HalterLeadRackBlock::new);
    }
}
