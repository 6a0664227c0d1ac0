/*
 * A two-block-tall post whose state holds a horizontal FACING, a HALF telling the lower block from
 * the upper one, and a CUSTOM_LEAD flag. m_5573_ accepts placement only when the block above
 * passes its check, and m_6402_ then writes the UPPER copy of the placed state there on the
 * server. m_7417_ and preventCreativeDropFromOtherHalf keep the two halves paired, so losing one
 * half clears the other. Using the post with Items.f_42574_ clears both halves and spawns two
 * mini-post item entities for this post's type. Any other use ties the player's horses within 7
 * blocks to one LeashFenceKnotEntity on the upper half and sets CUSTOM_LEAD there.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.entities.horse.SWEMHorseEntityBase;
import com.syveza.swem.forge.registry.BlockSetup;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HitchingPostBase extends Block {

    /**
     * Shared with the default state and m_5573_; the upper half copies the lower half's FACING
     * because m_6402_ builds it from the placed state.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * Set to true only on the upper half, by m_6227_, once a knot is made; no method in this class
     * sets it back to false.
     */
    public static final BooleanProperty CUSTOM_LEAD = BlockStateProperties.f_61431_;
    /**
     * Read only in m_6227_, to pick which mini-post item is dropped.
     */
    private final HitchingPostType type;

    public HitchingPostBase(HitchingPostType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
        // A freshly placed post starts as the LOWER half with no lead, because m_5573_ changes
        // only FACING.
        this.m_49959_((this.f_49792_.m_61090_())
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(CUSTOM_LEAD, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The two columns, 6..10 on x and z, stack on y from 0..16 and 16..30, so their union
        // covers the whole post as seen from the lower block.
        VoxelShape top = Block.m_49796_(6,16,6,10,30,10);
        VoxelShape bot = Block.m_49796_(6,0,6,10,16,10);
        VoxelShape shape = Shapes.m_83113_(top, bot, BooleanOp.f_82695_);

        // The upper half reuses the full post shape, shifted down one block
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // For example, the top column's 16..30 becomes 0..14 in the upper block's frame, and
            // the bottom column falls below it.
            return shape.m_83216_(0d, -1d, 0d);
        }

        return shape;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        // Returns null, so placement is refused, when y is at the level's top buildable layer or above, or when the block above
        // fails the check. The upper half is later put at pos above, so that space must be free.
        return blockpos.m_123342_() < context.m_43725_().m_151558_() - 1 && context.m_43725_().m_8055_(blockpos.m_7494_()).m_60629_(context) ? this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()) : null;
    }

    /**
     * All three properties must be registered here, or the constructor and m_5573_ could not set
     * them on a state.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
        builder.m_61104_(HALF);
        builder.m_61104_(CUSTOM_LEAD);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(handIn);
        if (itemstack.m_41720_() == Items.f_42574_) {
            itemstack.m_41622_(1, player, (living) -> {
                living.m_21190_(handIn);
            });

            // The clicked half is cleared first, and HALF then picks the partner: the block above
            // for LOWER, the block below for UPPER. All three writes use flags 19.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 19);
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 19);
            } else if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER){
                level.m_7731_(pos.m_7495_(), Blocks.f_50016_.m_49966_(), 19);
            }
            level.m_5898_(player, 2001, pos, Block.m_49956_(state));
            Item i;
            // PASTURE shares the default branch, so any type other than ENGLISH or WESTERN drops
            // the pasture mini item.
            switch (this.type) {
                case ENGLISH:
                    i = BlockSetup.ENGLISH_HITCHING_POST_MINI.get().m_5456_();
                    break;
                case WESTERN:
                    i = BlockSetup.WESTERN_HITCHING_POST_MINI.get().m_5456_();
                    break;
                case PASTURE:
                default:
                    i = BlockSetup.PASTURE_HITCHING_POST_MINI.get().m_5456_();
                    break;
            }
            final Item miniHitching = i;
            // Each of the two entities holds a one-item stack, and both spawn at the clicked
            // half's integer corner coordinates with no centring offset.
            ItemEntity dropEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(miniHitching));
            ItemEntity dropEntity1 = new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(miniHitching));
            level.m_7967_(dropEntity);
            level.m_7967_(dropEntity1);
            return InteractionResult.SUCCESS;
        } else {
            // The client only reports a result, SUCCESS when the hand holds Items.f_42655_, and
            // changes nothing. The knot and the state change happen on the server.
            if (level.m_5776_()) {
                return itemstack.m_41720_() == Items.f_42655_ ? InteractionResult.SUCCESS : InteractionResult.PASS;
            } else {
                // The knot always sits on the upper half. For example, clicking a lower half at
                // y=64 puts leashPos at y=65, while clicking the upper half at y=65 keeps it
                // there.
                BlockPos leashPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
                LeashFenceKnotEntity leashknotentity = null;
                boolean flag = false;
                // Half-width of the search box, so the box spans i-7..i+7, j-7..j+7 and k-7..k+7
                // around leashPos's corner.
                double d0 = 7.0D;
                int i = leashPos.m_123341_();
                int j = leashPos.m_123342_();
                int k = leashPos.m_123343_();

                // Only horses whose m_21524_() is this player are tied. The knot is made on the
                // first match and shared by all later ones, so with no matching horse no knot is
                // created.
                for (SWEMHorseEntityBase horse : level.m_45976_(SWEMHorseEntityBase.class, new AABB(i - d0, j - d0, k - d0, i + d0, j + d0, k + d0))) {
                    if (horse.m_21524_() == player) {
                        if (leashknotentity == null) {
                            leashknotentity = LeashFenceKnotEntity.m_31844_(level, leashPos);
                        }

                        horse.m_21463_(leashknotentity, true);
                        flag = true;
                    }
                }

                if (leashknotentity != null) {
                    leashknotentity.m_6842_(true);
                    // Drops the knot 0.3125 below the position it was created at.
                    leashknotentity.m_6034_(leashknotentity.m_20185_(), leashknotentity.m_20186_() - 0.3125D, leashknotentity.m_20189_());
                    // Change to leashed BS
                    BlockState toChange = level.m_8055_(leashPos);
                    level.m_7731_(leashPos, toChange.m_61124_(CUSTOM_LEAD, true), 3);
                }

                // SUCCESS only when at least one horse was tied; otherwise the use passes on.
                return flag ? InteractionResult.SUCCESS : InteractionResult.PASS;
            }
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (!worldIn.m_5776_()) {
            // Place the upper half above the placed lower half
            BlockPos blockpos = pos.m_121945_(Direction.UP);
            worldIn.m_7731_(blockpos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
            worldIn.m_6289_(pos, Blocks.f_50016_);
            state.m_60701_(worldIn, pos, 3);
        }
    }

    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // Reacts only to a change in the partner's direction (UP for LOWER, DOWN for UPPER). The
        // half survives only if that neighbour is this same block with the other HALF; otherwise
        // it turns into Blocks.f_50016_'s default state. For example, removing the lower half
        // makes the upper half's check fail.
        if (facing == getNeighbourDirection(state.m_61143_(HALF))) {
            return facingState.m_60713_(this) && facingState.m_61143_(HALF) != state.m_61143_(HALF) ? state : Blocks.f_50016_.m_49966_();
        } else {
            // Changes from any other direction are left to the superclass.
            return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
        }
    }

    private Direction getNeighbourDirection(DoubleBlockHalf part) {
        return part == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
    }

    /**
     * On the server, a creative player takes the preventCreativeDropFromOtherHalf path, and anyone
     * else gets m_49881_ with the item in their m_7655_() hand. super.m_5707_ runs afterwards on
     * both sides.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.m_5776_()) {
            if (player.m_7500_()) {
                preventCreativeDropFromOtherHalf(level, pos, state, player);
            } else {
                m_49881_(state, level, pos, null, player, player.m_21120_(player.m_7655_()));
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @org.jetbrains.annotations.Nullable BlockEntity blockEntity, ItemStack stack) {

        // The superclass receives Blocks.f_50016_'s default state instead of `state`, so anything
        // it derives from the state sees that block rather than the post.
        super.m_6240_(level, player, pos, Blocks.f_50016_.m_49966_(), blockEntity, stack);
    }

    protected void preventCreativeDropFromOtherHalf(Level level, BlockPos pos, BlockState state, Player player) {
        // Acts only when the upper half is broken, and only if the block below is this block in
        // its LOWER half. That lower half is cleared with flags 35 and event 2001. Breaking the
        // lower half does nothing here; m_7417_ then clears the upper half.
        DoubleBlockHalf part = state.m_61143_(HALF);
        if (part == DoubleBlockHalf.UPPER) {
            BlockPos blockpos = pos.m_121945_(this.getNeighbourDirection(part));
            BlockState blockstate = level.m_8055_(blockpos);
            if (blockstate.m_60734_() == this && blockstate.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                level.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, blockpos, Block.m_49956_(blockstate));
            }
        }
    }

    /**
     * Each type holds one box per direction. Every box is 32 tall, so it reaches into the block
     * above. For example, WESTERN's north box covers x 5..11 and z 9..15, and its east box covers
     * x 1..7 and z 5..11.
     */
    public enum HitchingPostType {
        WESTERN(
                m_49796_(5,0,9,11,32,15),
                m_49796_(1,0,5,7,32,11),
                m_49796_(5,0,1,11,32,7),
                m_49796_(9,0,5,15,32,11)),
        ENGLISH(
                m_49796_(5,0,8, 11,32,14),
                m_49796_(2,0,5, 8,32,11),
                m_49796_(5,0,2, 11,32,8),
                m_49796_(8,0,5, 14,32,11)),
        PASTURE(
                m_49796_(6,0,10, 10,32,14),
                m_49796_(2,0,6, 6,32,10),
                m_49796_(6,0,2,10,32,6),
                m_49796_(10,0,6,14,32,10));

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
            // Any direction other than EAST, SOUTH or WEST, including UP and DOWN, falls back to
            // the north box.
            switch (facing) {
                case EAST: return this.east;
                case SOUTH: return this.south;
                case WEST: return this.west;
                default: return this.north;
            }
        }
    }
}
