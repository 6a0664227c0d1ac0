/*
 * Runs a directional fence panel whose state holds a horizontal facing and a PART of LEFT or
 * RIGHT. Its shape is a slab 0.25 thick, centred in the cell and running along the axis chosen by
 * facing; a RIGHT part keeps only the top band. Placement sets only the facing, and nothing in
 * this class sets PART to RIGHT.
 */
package com.syveza.swem.forge.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class EnglishFenceBlock extends HorizontalDirectionalBlock {

	public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> PART = SWEMBlockStateProperties.D_SIDE;

	public EnglishFenceBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, SWEMBlockStateProperties.DoubleBlockSide.LEFT));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// X-axis facings get a slab spanning x 0.375 to 0.625 across the full z range; every other
		// facing gets the same slab turned to span x. Edges at 0.01 and 0.99 keep the box just
		// inside the cell.
		if (state.m_61143_(f_54117_).m_122434_() == Direction.Axis.X) {
			// A RIGHT part starts at y 0.75, so only the band from 0.75 to 0.99 is solid.
			if (state.m_61143_(PART) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
				return Shapes.m_83048_(0.375D, 0.75D, 0.01D, 0.625D, 0.99D, 0.99D);
			}
			return Shapes.m_83048_(0.375D, 0.01D, 0.01D, 0.625D, 0.99D, 0.99D);
		} else {
			if (state.m_61143_(PART) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
				return Shapes.m_83048_(0.01D, 0.75D, 0.375D, 0.99D, 0.99D, 0.625D);
			}
			return Shapes.m_83048_(0.01D, 0.01D, 0.375D, 0.99D, 0.99D, 0.625D);
		}
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Only the facing is written here, so PART keeps the LEFT value set as the default in the
		// constructor.
		return this.m_49966_().m_61124_(f_54117_, context.m_8125_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be registered for the constructor's default state and the PART
		// reads in the shape code to be valid.
		builder.m_61104_(f_54117_, PART);
	}
}
