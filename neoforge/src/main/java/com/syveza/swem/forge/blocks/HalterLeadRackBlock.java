/*
 * Supplies the base rack with two per-facing slot boxes, its block entity type and its block
 * entity; clicks, placement, removal and outline all run through the base class using these.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.HalterLeadRackBE;
import com.syveza.swem.forge.tileentity.RackBaseBE;
import com.syveza.swem.registry.BlockEntitySetup;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A wall rack for one halter and one lead.
 */
public class HalterLeadRackBlock extends RackBaseBlock {

    /**
     * Box order is slot order: index 0 spans x 0.5–0.875 and index 1 spans x 0.125–0.375, both for
     * the north facing that the base class rotates.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[]{
            Shapes.m_83048_(0.5, 0.109375, 0.6875, 0.875, 0.90625, 0.9375),
            Shapes.m_83048_(0.125, 0.109375, 0.6875, 0.375, 0.90625, 0.9375)
    });

    public HalterLeadRackBlock(BlockBehaviour.Properties properties) {
        super(properties, "rack_halter_lead");
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        // Must be the type of the entity built in m_142194_, since base-class lookups by type find
        // the rack only then.
        return BlockEntitySetup.HALTER_LEAD_RACK.get();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HalterLeadRackBE(pos, state);
    }
}
