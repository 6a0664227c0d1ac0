/*
 * A thin horizontal-facing fence panel with a LEFT or RIGHT part property. The facing axis and the
 * part together choose an outline: a RIGHT part starts higher up. Players wearing
 * LeatherRidingBoots get their collision shape combined with another shape through a boolean op,
 * and any living entity wearing those boots can climb the panel like a ladder.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.armor.LeatherRidingBoots;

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
     * The part property is registered with FACING and defaults to LEFT; placement shown here never
     * changes it.
     */
    public static final EnumProperty<SWEMBlockStateProperties.DoubleBlockSide> PART = SWEMBlockStateProperties.D_SIDE;

    public EnglishFenceBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // NORTH and LEFT are the defaults, so placement, which starts from the default state,
        // always produces LEFT.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(
                PART, SWEMBlockStateProperties.DoubleBlockSide.LEFT
        ));
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // On the X axis the panel is the slab from x 6/16 to 10/16, otherwise it is the slab from
        // z 6/16 to 10/16. A RIGHT part starts at 12/16 height instead of 0.01. The 0.01 and 0.99
        // bounds keep every box just inside the block.
        if (pState.m_61143_(f_54117_).m_122434_() == Direction.Axis.X) {
            if (pState.m_61143_(PART) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
                return Shapes.m_83048_(6f / 16f, 12f / 16f, 0.01d, 10f / 16f, .99d, .99d);
            } else {
                return Shapes.m_83048_(6f / 16f, 0.01d, .01d, 10f / 16f, .99d, .99d);
            }
        } else {
            if (pState.m_61143_(PART) == SWEMBlockStateProperties.DoubleBlockSide.RIGHT) {
                return Shapes.m_83048_(0.01d, 12f / 16f, 6f / 16f, .99d, .99d, 10f / 16f);
            } else {
                return Shapes.m_83048_(0.01d, 0.01d, 6f / 16f, .99d, .99d, 10f / 16f);
            }
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape shape = super.m_5939_(pState, pLevel, pPos, pContext);
        // Only an entity context whose entity is a Player is checked; any other context keeps the
        // parent's collision shape unchanged.
        if (pContext instanceof EntityCollisionContext && ((EntityCollisionContext) pContext).m_193113_() instanceof Player p) {
            if (p.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots) shape = Shapes.m_83113_(shape, Shapes.m_83144_(), BooleanOp.f_82689_);
        }
        return shape;
    }

    @Override
    public boolean isLadder(BlockState state, LevelReader level, BlockPos pos, LivingEntity entity) {
        // This uses the same boot test as the collision check, but it applies to any living
        // entity, not just players.
        return entity.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof LeatherRidingBoots;
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext pContext) {
        // Only the facing is taken from the context, so the part stays at its LEFT default.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, PART);
    }

}
