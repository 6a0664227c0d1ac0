/*
 * A rack block that supplies its own outline set and block-entity type to the shared rack base
 * class. The base reads the outlines through getDirectionalShapes and the entity type through
 * getType, and each placed block gets a new BridleRackBE.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.BridleRackBE;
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

public class BridleRackBlock extends RackBaseBlock {

    /**
     * One static map is built from a single box spanning 0.25,0,0.625 to 0.75,1,1 and is shared by
     * every instance; generateDirectionalShapes turns it into an array for each Direction key.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = generateDirectionalShapes(new VoxelShape[] {
        Shapes.m_83048_(0.25, 0, 0.625, 0.75, 1, 1),
    });

    public BridleRackBlock(BlockBehaviour.Properties builder) {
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


    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new BridleRackBE(pPos, pState, 1);
    }
}
