/*
 * A two-part, horizontally facing fence block whose outline and collision can change with what the
 * player wears. Its outline depends on the facing axis and the PART value: RIGHT gives a thin top
 * beam and any other value gives a full-height panel. For a player wearing LeatherRidingBoots, the
 * collision shape is clipped to the block's own cube and the block counts as a ladder. Placement
 * sets only the facing, so PART keeps its default.
 */
package com.syveza.swem.block;

import com.syveza.swem.item.armor.LeatherRidingBoots;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class EnglishFenceBlock extends HorizontalDirectionalBlock {
    /**
     * PART is the shared D_SIDE property, and getStateForPlacement leaves it at the default LEFT.
     */
    public static final EnumProperty<SwemBlockStateProperties.DoubleBlockSide> PART = SwemBlockStateProperties.D_SIDE;

    public EnglishFenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.getStateDefinition().any().setValue(FACING, Direction.NORTH)
                .setValue(PART, SwemBlockStateProperties.DoubleBlockSide.LEFT));
    }

    /**
     * Coordinates are in whole-block units from 0 to 1, so the X shapes are a quarter-block-thick
     * slab (0.375 to 0.625 along x) spanning almost the full z range. The BEAM variant only covers
     * the top band, from 0.75 to 0.99 in height.
     */
    private static final VoxelShape SHAPE_X_BEAM = Shapes.box(0.375, 0.75, 0.01, 0.625, 0.99, 0.99);
    private static final VoxelShape SHAPE_X_ARCH = Shapes.box(0.375, 0.01, 0.01, 0.625, 0.99, 0.99);

    private static final VoxelShape SHAPE_Z_BEAM = Shapes.box(0.01, 0.75, 0.375, 0.99, 0.99, 0.625);
    private static final VoxelShape SHAPE_Z_ARCH = Shapes.box(0.01, 0.01, 0.375, 0.99, 0.99, 0.625);

    /**
     * The facing axis picks the X or Z pair, and PART picks within it. For example, facing EAST
     * with PART RIGHT gives SHAPE_X_BEAM, while facing NORTH with PART LEFT gives SHAPE_Z_ARCH.
     */
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        if (state.getValue(FACING).getAxis() == Direction.Axis.X) {
            if (state.getValue(PART) == SwemBlockStateProperties.DoubleBlockSide.RIGHT) {
                return SHAPE_X_BEAM;
            } else {
                return SHAPE_X_ARCH;
            }
        } else {
            if (state.getValue(PART) == SwemBlockStateProperties.DoubleBlockSide.RIGHT) {
                return SHAPE_Z_BEAM;
            } else {
                return SHAPE_Z_ARCH;
            }
        }
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = super.getCollisionShape(state, level, pos, context);
        // The extra rule applies only when an entity is colliding and that entity is a player.
        // Block-only or empty contexts, and non-player entities, get the base shape unchanged.
        if (context instanceof EntityCollisionContext ctx && ctx.getEntity() instanceof Player player) {
            if (player.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof LeatherRidingBoots) {
                // Intersecting with a full cube trims any part of the base collision that reaches
                // outside the 0 to 1 block space. Parts inside the cube are unchanged.
                shape = Shapes.join(shape, Shapes.block(), BooleanOp.AND);
            }
        }
        return shape;
    }

    @Override
    public boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
        // Any living entity counts, not just players, so a mob with LeatherRidingBoots in its feet
        // slot can also climb this block.
        return entity.getItemBySlot(EquipmentSlot.FEET).getItem() instanceof LeatherRidingBoots;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces the same way the placing player looks.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, PART);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return simpleCodec(EnglishFenceBlock::new);
    }
}
