/*
 * Builds a pole three cells tall from one placement: the LEFT part sits in the placed cell, MIDDLE
 * one above and RIGHT two above, and each part returns the same tall box shifted down so that all
 * three share one shape. When an SWEMHorseEntityBase for which m_20160_ is true touches the LEFT
 * part while m_5776_ is false, a red burst rocket is spawned above the pole and TRIGGERED is set.
 * A tick scheduled 20 ticks later clears TRIGGERED again. Breaking any part removes whichever of
 * the other two parts still hold this block, and pistons cannot move the pole.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
     * Tells which of the three stacked cells this state is; the default state and m_6402_ put LEFT
     * at the bottom.
     */
    public static final EnumProperty<SWEMBlockStateProperties.TripleBlockSide> PART = SWEMBlockStateProperties.T_SIDE;
    /**
     * Set when a rocket fires and cleared by the scheduled tick; while it is true, further horse
     * contact launches nothing.
     */
    public static final BooleanProperty TRIGGERED = BlockStateProperties.f_61360_;

    public WesternPoleBlock(Properties configuration) {
        super(configuration);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART, SWEMBlockStateProperties.TripleBlockSide.LEFT).m_61124_(TRIGGERED, false));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The box spans 3 to 13 across and 0 to 48 up in m_49796_ units, which is taller than one
        // cell, so the LEFT base alone covers the whole pole.
        VoxelShape voxel = Block.m_49796_(3, 0, 3, 13, 48, 13);
        // Upper parts shift the same box down by their height above the base (RIGHT by two cells,
        // MIDDLE by one), so all three give the identical region in the world instead of each
        // reaching above itself.
        if (state.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.RIGHT) {
            return voxel.m_83216_(0.0, -2, 0.0);
        } else if (state.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.MIDDLE) {
            return voxel.m_83216_(0.0, -1, 0.0);
        } else {
            return voxel;
        }
    }


    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PART, TRIGGERED);
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (!(pEntity instanceof SWEMHorseEntityBase horse))
            return;

        if (horse.m_20160_()) {
            // Fires only from the LEFT part, so one contact gives one rocket rather than up to
            // three; only when m_5776_ is false; and only while TRIGGERED is clear.
            if (pState.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.LEFT && !pLevel.m_5776_() && !pState.m_61143_(TRIGGERED)) {
                // The rocket starts at the centre of the cell, three blocks up, which is the top
                // of the pole.
                pLevel.m_7967_(new FireworkRocketEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 3, pPos.m_123343_() + 0.5, getFirework(DyeColor.RED, 1)));
                // The tick is scheduled before TRIGGERED is set. When it arrives 20 ticks later,
                // m_213897_ clears the flag, so this pole launches at most one rocket per 20
                // ticks.
                pLevel.m_186460_(pPos, pState.m_60734_(), 20);
                pLevel.m_7731_(pPos, pState.m_61124_(TRIGGERED, true), 3);
            }
        }
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Runs from the tick scheduled in m_7892_ and re-enables firing by storing the state with
        // TRIGGERED false.
        pLevel.m_7731_(pPos, pState.m_61124_(TRIGGERED, false), 3);
    }

    /**
     * Builds a rocket stack with one burst explosion in the given colour. The explosion tag is
     * first assembled on a separate stack, then read back and copied into the rocket's Explosions
     * list, and pFlightTime is stored as a byte.
     */
    private ItemStack getFirework(DyeColor pColor, int pFlightTime) {
        ItemStack itemstack = new ItemStack(Items.f_42688_, 1);
        ItemStack itemstack1 = new ItemStack(Items.f_42689_);
        CompoundTag compoundtag = itemstack1.m_41698_("Explosion");
        List<Integer> list = Lists.newArrayList();
        list.add(pColor.m_41070_());
        compoundtag.m_128408_("Colors", list);
        compoundtag.m_128344_("Type", (byte)FireworkRocketItem.Shape.BURST.m_41236_());
        CompoundTag compoundtag1 = itemstack.m_41698_("Fireworks");
        ListTag listtag = new ListTag();
        CompoundTag compoundtag2 = itemstack1.m_41737_("Explosion");
        // Explosions is written only when an explosion tag came back; otherwise the rocket carries
        // just its Flight value.
        if (compoundtag2 != null) {
            listtag.add(compoundtag2);
        }

        compoundtag1.m_128344_("Flight", (byte)pFlightTime);
        if (!listtag.isEmpty()) {
            compoundtag1.m_128365_("Explosions", listtag);
        }

        return itemstack;
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(worldIn, pos, state, placer, stack);

        // The two upper parts are written only when f_46443_ is false.
        if (!worldIn.f_46443_) {
            BlockPos blockpos = pos.m_121945_(Direction.UP);
            // MIDDLE goes one cell above and RIGHT two above; m_5940_ and m_5707_ depend on
            // exactly these offsets.
            worldIn.m_7731_(blockpos, state.m_61124_(PART, SWEMBlockStateProperties.TripleBlockSide.MIDDLE), 3);
            worldIn.m_7731_(blockpos.m_7494_(), state.m_61124_(PART, SWEMBlockStateProperties.TripleBlockSide.RIGHT), 3);
            state.m_60701_(worldIn, pos, 3);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        super.m_5707_(level, pos, state, player);

        // Each part finds its partners by fixed offset: LEFT clears the two cells above, RIGHT the
        // two below, MIDDLE one each way. A cell is cleared only if it still holds this block, so
        // an unrelated block at that offset is left alone.
        if (state.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.LEFT) {
            if (level.m_8055_(pos.m_7494_()).m_60713_(this)) level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
            if (level.m_8055_(pos.m_7494_().m_7494_()).m_60713_(this)) level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        } else if (state.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.RIGHT) {
            if (level.m_8055_(pos.m_7495_()).m_60713_(this)) level.m_7731_(pos.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
            if (level.m_8055_(pos.m_7495_().m_7495_()).m_60713_(this)) level.m_7731_(pos.m_7495_().m_7495_(), Blocks.f_50016_.m_49966_(), 3);
        } else if (state.m_61143_(PART) == SWEMBlockStateProperties.TripleBlockSide.MIDDLE) {
            if (level.m_8055_(pos.m_7495_()).m_60713_(this)) level.m_7731_(pos.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
            if (level.m_8055_(pos.m_7494_()).m_60713_(this)) level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }


    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // All three cells of the column, the target and the two above it, must pass m_60795_, so
        // the MIDDLE and RIGHT parts are never written over an existing block.
        return (pLevel.m_8055_(pPos).m_60795_() && pLevel.m_8055_(pPos.m_7494_()).m_60795_() && pLevel.m_8055_(pPos.m_6630_(2)).m_60795_());
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState pState) {
        // Pistons may not move any part, because moving one cell alone would split the column.
        return PushReaction.BLOCK;
    }
}
