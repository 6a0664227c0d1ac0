/*
 * A three-position rack built on RackBaseBlock that adds a HANGING boolean. HANGING defaults to
 * true and is cleared only when the placement context's m_43719_ direction is UP. Its shapes,
 * model name and PastureBlanketRackBE count of 3 are passed to the shared rack logic in the same
 * way as the five-position rack.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.registry.BlockEntitySetup;
import com.syveza.swem.forge.tileentity.PastureBlanketRackBE;
import com.syveza.swem.forge.tileentity.RackBaseBE;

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

import org.jetbrains.annotations.Nullable;

public class PastureBlanketShortRackBlock extends RackBaseBlock {

    /**
     * Three upright boxes spaced across x, each lifted 0.09375 off the bottom and reaching the top
     * of the block.
     */
    public static final Map<Direction, VoxelShape[]> SHAPES = RackBaseBlock.generateDirectionalShapes(
            new VoxelShape[]{ /* 3 */
                    Shapes.m_83048_(0.71875, 0.09375, 0.015625, 0.90625, 1, 0.9375),
                    Shapes.m_83048_(0.421875, 0.09375, 0.009375000000000022, 0.625, 1, 0.946875),
                    Shapes.m_83048_(0.09375, 0.09375, 0.015625, 0.28125, 1, 0.953125)
            }
    );

    public static final BooleanProperty HANGING = BlockStateProperties.f_61435_;

    public PastureBlanketShortRackBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties, "rack_pasture_blanket_3_short");

        // Setting HANGING to true here means every placement keeps it unless m_5573_ turns it off.
        this.m_49959_(this.m_49966_().m_61124_(HANGING, true));

    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // HANGING is added before the parent registers its own properties, so both sets end up in
        // this block's states.
        builder.m_61104_(HANGING);
        super.m_7926_(builder);
    }

    @Override
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return SHAPES;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        var state = super.m_5573_(context);
        // Only an UP direction from m_43719_ turns HANGING off; every other direction leaves the
        // default of true.
        if (context.m_43719_() == Direction.UP) {

            state = state.m_61124_(HANGING, false);
        }

        return state;
    }

    @Override
    protected BlockEntityType<? extends RackBaseBE> getType() {
        return BlockEntitySetup.PASTURE_BLANKET_RACK.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // The 3 here equals the number of boxes in SHAPES.
        return new PastureBlanketRackBE(pPos, pState, 3);
    }
}
