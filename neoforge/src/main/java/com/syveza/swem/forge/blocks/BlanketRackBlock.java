/*
 * Defines the rack block that holds five blankets: five fixed shapes that
 * generateDirectionalShapes turns into a map by direction, a HANGING flag set at placement, and a
 * block entity made with the count 5.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.BlanketRackBE;
import com.syveza.swem.forge.tileentity.RackBaseBE;
import com.syveza.swem.registry.BlockEntitySetup;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A five-blanket rack; it hangs unless placed on top of a block.
 */
public class BlanketRackBlock extends RackBaseBlock {

    /**
     * The five entries differ mainly in their first and fourth numbers, which both step down by
     * 0.1875 from one entry to the next; the second and fifth stay at 0.28125 and 0.96875.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[]{
            Shapes.m_83048_(0.8125, 0.28125, 0.046875, 0.9375, 0.96875, 0.921875),
            Shapes.m_83048_(0.625, 0.28125, 0.03125, 0.75, 0.96875, 0.90625),
            Shapes.m_83048_(0.4375, 0.28125, 0.046875, 0.5625, 0.96875, 0.921875),
            Shapes.m_83048_(0.25, 0.28125, 0.015625, 0.375, 0.96875, 0.890625),
            Shapes.m_83048_(0.0625, 0.28125, 0.03125, 0.1875, 0.96875, 0.90625)
    });

    public static final BooleanProperty HANGING = BlockStateProperties.f_61435_;

    public BlanketRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_blanket_5");
        // HANGING starts true here; placement then sets it again.
        this.m_49959_(this.m_49966_().m_61124_(HANGING, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(HANGING);
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        // Every rack of this class shares the one map built when the class loads.
        return SHAPES;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // HANGING ends false only when m_43719_ returns Direction.UP; every other value keeps it
        // true.
        return super.m_5573_(context).m_61124_(HANGING, context.m_43719_() != Direction.UP);
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.BLANKET_RACK.get();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The count 5 matches the five entries in SHAPES.
        return new BlanketRackBE(pos, state, 5);
    }
}
