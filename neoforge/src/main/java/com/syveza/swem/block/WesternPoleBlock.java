/*
 * A pole three cells tall that is placed as one block: placing the bottom (LEFT) part fills the
 * two cells above with MIDDLE and RIGHT parts, and breaking any part clears the other two. When a
 * ridden horse is inside the bottom part on the server, the pole launches a red firework and sets
 * TRIGGERED. A tick scheduled 20 ticks later clears TRIGGERED so that another firework can fire.
 * Pistons cannot push the pole.
 */
package com.syveza.swem.block;

import com.syveza.swem.entity.horse.AbstractSwemHorse;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WesternPoleBlock extends Block {

    /**
     * PART orders the pole from bottom to top: LEFT at the placed cell, MIDDLE above it and RIGHT
     * at the top, as setPlacedBy places them.
     */
    public static final EnumProperty<SwemBlockStateProperties.TripleBlockSide> PART = SwemBlockStateProperties.T_SIDE;
    public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;

    public WesternPoleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, SwemBlockStateProperties.TripleBlockSide.LEFT).setValue(TRIGGERED, false));
    }

    /**
     * Each part returns the full box three blocks tall (48 pixels), offset so that it covers the
     * whole pole from its own cell: MIDDLE shifts the box down one block and RIGHT down two.
     */
    private static final VoxelShape SHAPE_LEFT = Block.box(3.0, 0.0, 3.0, 13.0, 48.0, 13.0);
    private static final VoxelShape SHAPE_MIDDLE = SHAPE_LEFT.move(0, -1, 0);
    private static final VoxelShape SHAPE_RIGHT = SHAPE_LEFT.move(0, -2, 0);

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        if (state.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.RIGHT) {
            return SHAPE_RIGHT;
        }
        else if(state.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.MIDDLE) {
            return SHAPE_MIDDLE;
        }
        else {
            return SHAPE_LEFT;
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PART, TRIGGERED);
    }

    @Override
    public void entityInside(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // Only horses carrying a rider fire the rocket.
        if (pEntity instanceof AbstractSwemHorse horse && horse.isVehicle()) {
            // Only the LEFT part reacts, so one pole fires one rocket per trigger, and TRIGGERED
            // prevents repeats until the scheduled tick runs.
            if (pState.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.LEFT && !pLevel.isClientSide() && !pState.getValue(TRIGGERED)) {
                // The rocket spawns centred on the column, 3 blocks above the bottom cell, level
                // with the top of the pole.
                pLevel.addFreshEntity(new FireworkRocketEntity(pLevel, pPos.getX() + 0.5, pPos.getY() + 3, pPos.getZ() + 0.5, getFirework(DyeColor.RED, 1)));
                // Twenty ticks from now, tick clears TRIGGERED again, which sets the cooldown
                // between rockets.
                pLevel.scheduleTick(pPos, pState.getBlock(), 20);
                pLevel.setBlock(pPos, pState.setValue(TRIGGERED, true), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    public void tick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Clears the cooldown that entityInside set together with this scheduled tick.
        pLevel.setBlock(pPos, pState.setValue(TRIGGERED, false), Block.UPDATE_ALL);
    }

    /**
     * Builds a rocket item with the given flight duration and one burst explosion in the dye's
     * firework colour, with no fade colours, trail or twinkle.
     */
    private ItemStack getFirework(DyeColor color, int pFlightTime) {
        ItemStack itemstack = new ItemStack(Items.FIREWORK_ROCKET);
        itemstack.set(DataComponents.FIREWORKS, new Fireworks((byte)pFlightTime, List.of(new FireworkExplosion(FireworkExplosion.Shape.BURST, IntList.of(color.getFireworkColor()), IntList.of(), false, false))));
        return itemstack;
    }

    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(worldIn, pos, state, placer, stack);

        // Only the server writes the upper parts. Both copy the placed state and change only PART,
        // so TRIGGERED keeps its placed value. Flag 3 has the same value as Block.UPDATE_ALL.
        if(!worldIn.isClientSide)
        {
            BlockPos blockpos = pos.relative(Direction.UP);
            worldIn.setBlock(blockpos, state.setValue(PART, SwemBlockStateProperties.TripleBlockSide.MIDDLE), 3);
            worldIn.setBlock(blockpos.above(), state.setValue(PART, SwemBlockStateProperties.TripleBlockSide.RIGHT), 3);
            state.updateNeighbourShapes(worldIn, pos, Block.UPDATE_ALL);
        }
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Each part clears its two partners to air, first checking that each is still this block
        // so that other blocks are left untouched; setting air directly drops nothing from those
        // cells.
        if (state.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.LEFT) {
            if (level.getBlockState(pos.above()).is(this)) level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            if (level.getBlockState(pos.above().above()).is(this)) level.setBlock(pos.above().above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        else if (state.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.RIGHT) {
            if (level.getBlockState(pos.below()).is(this)) level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            if (level.getBlockState(pos.below().below()).is(this)) level.setBlock(pos.below().below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        else if (state.getValue(PART) == SwemBlockStateProperties.TripleBlockSide.MIDDLE) {
            if (level.getBlockState(pos.below()).is(this)) level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            if (level.getBlockState(pos.above()).is(this)) level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }

        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Requires the cell and the two cells above it to be air, the space the full pole
        // occupies.
        return pLevel.getBlockState(pPos).isAir() && pLevel.getBlockState(pPos.above()).isAir() && pLevel.getBlockState(pPos.above(2)).isAir();
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState pState) {
        // BLOCK stops pistons from moving one part away from the others.
        return PushReaction.BLOCK;
    }
}
