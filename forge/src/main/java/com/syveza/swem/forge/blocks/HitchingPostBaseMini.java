/*
 * A one-block post whose state holds FACING and CUSTOM_LEAD, and whose shape comes from its
 * HitchingPostType and FACING. Placement sets FACING opposite the context's m_8125_() and checks
 * no space around it. On the server, using the post ties each SWEMHorseEntityBase within 7 blocks
 * whose m_21524_() is the player to one LeashFenceKnotEntity at this block, then sets CUSTOM_LEAD.
 * On the client, use only reports SUCCESS for Items.f_42655_ and PASS otherwise.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HitchingPostBaseMini extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty CUSTOM_LEAD = BlockStateProperties.f_61431_;
    /**
     * Read only by m_5940_, to choose the shape.
     */
    private final HitchingPostType type;

    public HitchingPostBaseMini(HitchingPostType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        // The default state faces NORTH with no lead; m_5573_ replaces only FACING.
        this.m_49959_((this.f_49792_.m_61090_())
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(CUSTOM_LEAD, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Although the shape is looked up by FACING, each type's four boxes are identical, so
        // rotating the post does not change its shape.
        return type.getVoxelShape(state.m_61143_(FACING));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // Unlike the two-block post, placement never returns null, because nothing above has to be
        // free.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, CUSTOM_LEAD);
    }

    /**
     * On the server, one knot is created lazily at this block's own position and shared by every
     * matching horse. With no matching horse, no knot exists and the state is left alone.
     */
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        if (worldIn.m_5776_()) {
            return player.m_21120_(handIn).m_41720_() == Items.f_42655_ ? InteractionResult.SUCCESS : InteractionResult.PASS;
        } else {
            LeashFenceKnotEntity leashknotentity = null;
            boolean flag = false;
            double d0 = 7.0D;
            int i = pos.m_123341_();
            int j = pos.m_123342_();
            int k = pos.m_123343_();

            // The box runs from pos-7 to pos+7 on each axis around the block's corner, 14 blocks
            // wide.
            for(SWEMHorseEntityBase horse : worldIn.m_45976_(SWEMHorseEntityBase.class, new AABB((double)i - d0, (double)j - d0, (double)k - d0, (double)i + d0, (double)j + d0, (double)k + d0))) {
                if (horse.m_21524_() == player) {
                    if (leashknotentity == null) {
                        leashknotentity = LeashFenceKnotEntity.m_31844_(worldIn, pos);
                    }

                    horse.m_21463_(leashknotentity, true);
                    flag = true;
                }
            }

            if (leashknotentity != null) {
                leashknotentity.m_6842_(true);
                // Lowers the new knot by 0.3125 from where it was created.
                leashknotentity.m_6034_(leashknotentity.m_20185_(), leashknotentity.m_20186_() - 0.3125D, leashknotentity.m_20189_());
                // Change to leashed BS
                BlockState toChange = worldIn.m_8055_(pos);
                // The state is read again at pos before CUSTOM_LEAD is set to true; nothing in
                // this class sets it back to false.
                worldIn.m_7731_(pos, toChange.m_61124_(CUSTOM_LEAD, true), 3);
            }

            // SUCCESS only when at least one horse was tied.
            return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The superclass's placement runs first on both sides. Only on the server, where f_46443_
        // is false, does the placed state then get m_60701_ with flags 3.
        super.m_6402_(worldIn, pos, state, placer, stack);

        if (!worldIn.f_46443_) {
            state.m_60701_(worldIn, pos, 3);
        }
    }

    public enum HitchingPostType {
        /**
         * Optional.of(...).get() just yields the box. Every direction of a type shares one 6..10
         * column: 13 high for WESTERN and 14 high for ENGLISH and PASTURE.
         */
        WESTERN(Optional.of(m_49796_(6,0,6,10,13,10)).get(),
                Optional.of(m_49796_(6,0,6,10,13,10)).get(),
                Optional.of(m_49796_(6,0,6,10,13,10)).get(),
                Optional.of(m_49796_(6,0,6,10,13,10)).get()),
        ENGLISH(Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get()),
        PASTURE(Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get(),
                Optional.of(m_49796_(6,0,6,10,14,10)).get());

        private final VoxelShape north;
        private final VoxelShape east;
        private final VoxelShape south;
        private final VoxelShape west;

        HitchingPostType(VoxelShape north, VoxelShape east, VoxelShape south, VoxelShape west) {
            this.north = north;
            this.east = east;
            this.south = south;
            this.west = west;
        }

        public VoxelShape getVoxelShape(Direction facing) {
            // Any direction other than EAST, SOUTH or WEST, including UP and DOWN, returns the
            // north box.
            switch (facing) {
                case EAST: return this.east;
                case SOUTH: return this.south;
                case WEST: return this.west;
                default: return this.north;
            }
        }
    }
}
