/*
 * Runs a hat block that sits either flat or against a wall, backed by a CowboyHatBE that holds the
 * hat item and gets a texture path. Placement sets FACING and ON_WALL from the context. The shape
 * lookup reads those two properties to pick the flat box or one of four wall boxes. Drops and the
 * pick-block stack both come from the hat stored in the block entity, and pick-block falls back to
 * a new COWBOY_HAT item when no such entity is found. The texture supplier is queried each time a
 * block entity is created, not when the block is built.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.registry.BlockEntitySetup;
import com.syveza.swem.forge.registry.ItemSetup;
import com.syveza.swem.forge.tileentity.CowboyHatBE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CowboyHatBlock extends BaseEntityBlock {

	/**
	 * Flat hat box in block units: inset one sixteenth on each horizontal side (0.0625 to 0.9375
	 * on x and z) and seven sixteenths tall (0 to 0.4375 on y).
	 */
	private static final VoxelShape SHAPE = Shapes.m_83048_(
			0.0625D,
			0D,
			0.0625D,

			0.9375D,
			0.4375D,
			0.9375D
	);

	/**
	 * Wall boxes keyed by FACING, each seven sixteenths deep and pressed to one edge of the cell;
	 * NORTH, for example, spans z from 0.4375 to 1. Only the four horizontal directions have
	 * entries.
	 */
	private final static Map<Direction, VoxelShape> WALL_SHAPES = new HashMap<>() {
		{
			put(Direction.NORTH, Shapes.m_83048_(
							0.0625D,
							0.0625D,
							0.4375D,

							0.9375D,
							0.9375D,
							1D
					)
			);
			put(Direction.EAST, Shapes.m_83048_(
					0D,
					0.0625D,
					0.0625D,

					0.4375D,
					0.9375D,
					0.9375D
			));
			put(Direction.SOUTH, Shapes.m_83048_(
					0.0625D,
					0.0625D,
					0D,

					0.9375D,
					0.9375D,
					0.4375D
			));
			put(Direction.WEST, Shapes.m_83048_(
					0.4375D,
					0.0625D,
					0.0625D,

					1D,
					0.9375D,
					0.9375D
			));
		}
	};

	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final BooleanProperty ON_WALL = BlockStateProperties.f_61386_;

	/**
	 * Kept as a supplier and read only in the block-entity factory below, so each new entity gets
	 * whatever path it yields at that moment.
	 */
	private final Supplier<String> texturePath;

	public CowboyHatBlock(Supplier<String> texturePath, BlockBehaviour.Properties pProperties) {
		super(pProperties);

		this.texturePath = texturePath;
		// The default state starts with ON_WALL false; FACING keeps whatever default the state
		// definition gives it.
		m_49959_(m_49966_().m_61124_(ON_WALL, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be registered here, otherwise the FACING and ON_WALL reads and
		// writes in placement and shape code would fail.
		builder.m_61104_(FACING, ON_WALL);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {

		// The test is made on the axis of the context's direction; a true result is treated as a
		// wall placement.
		boolean placedOnWall = ctx.m_43719_().m_122434_().m_122479_();
		if (!placedOnWall) {
			// Flat placement leaves ON_WALL at its false default and only sets FACING.
			return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
		}

		// Wall placement sets ON_WALL and takes FACING directly from the same context direction
		// whose axis was tested above.
		return m_49966_().m_61124_(ON_WALL, true).m_61124_(FACING, ctx.m_43719_());
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

		// Wall states use the box for their FACING; every other state uses the flat SHAPE
		// regardless of facing.
		return state.m_61143_(ON_WALL) ? WALL_SHAPES.get(state.m_61143_(FACING)) : SHAPE;
	}

	@Override
	public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
		super.m_5707_(pLevel, pPos, pState, pPlayer);

		var sound = getSoundType(pState, pLevel, pPos, pPlayer);
		// Volume and pitch are scaled from the block's sound type: the first is averaged with 1
		// (0.6 gives 0.8, 1.0 stays 1.0) and the second is multiplied by 0.8. The parent call
		// above runs first.
		pLevel.m_5594_(pPlayer, pPos, sound.m_56775_(), SoundSource.BLOCKS, (sound.m_56773_() + 1.0F) / 2.0F, sound.m_56774_() * 0.8F);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder builder) {
		List<ItemStack> drops = super.m_49635_(pState, builder);

		// The stored hat is added on top of the normal drops only when the loot parameters carry a
		// CowboyHatBE; otherwise the default drops are returned unchanged.
		if (builder.m_287261_(LootContextParams.f_81462_) instanceof CowboyHatBE hat) {
			drops.add(hat.getHat());
		}

		return drops;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
		// Builds the result from a stack derived from the stored hat via m_41777_, with
		// m_41721_(0) applied to it. A position without a COWBOY_HAT block entity yields a fresh
		// COWBOY_HAT item instead.
		return level.m_141902_(pos, BlockEntitySetup.COWBOY_HAT.get())
				.map(hat -> {
					ItemStack stack = hat.getHat().m_41777_();
					stack.m_41721_(0);
					return stack;
				})
				.orElse(new ItemStack(ItemSetup.COWBOY_HAT.get()));
	}

	/**
	 * The empty body replaces the inherited behaviour of this hook with nothing.
	 */
	@Override
	protected void m_142387_(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState) {

	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CowboyHatBE(this.texturePath.get(), pos, state);
	}
}
