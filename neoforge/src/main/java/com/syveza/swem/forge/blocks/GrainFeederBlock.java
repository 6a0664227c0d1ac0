/*
 * A horizontally facing feeder block backed by GrainFeederBE, with LEFT/RIGHT flags chosen at
 * placement and an OCCUPIED flag. OCCUPIED is only changed by occupyBlock and eat. While the
 * feeder is unoccupied, using a GrainFeedItem or ScoopFeedItem on it inserts into slot 0 of the
 * block entity's item handler capability. Breaking the block adds slot 0's stack to the drops. The
 * outline box is chosen from facing plus LEFT/RIGHT, while collision is one fixed tall box. The
 * block can only stay where the block it faces satisfies m_60815_.
 */
package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.items.GrainFeedItem;
import com.syveza.swem.forge.items.ScoopFeedItem;
import com.syveza.swem.forge.tileentity.GrainFeederBE;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class GrainFeederBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final BooleanProperty LEFT = SWEMBlockStateProperties.CONNECTED_LEFT;
    public static final BooleanProperty RIGHT = SWEMBlockStateProperties.CONNECTED_RIGHT;
    /**
     * Set true by occupyBlock and false by eat; while true, m_6227_ refuses every item.
     */
    public static final BooleanProperty OCCUPIED = BlockStateProperties.f_61445_;

    /**
     * Fixed per instance through the constructor and exposed only by getColour; it is not part of
     * the block state.
     */
    private final DyeColor colour;

    public GrainFeederBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties);
        // New states face NORTH with LEFT, RIGHT and OCCUPIED all false.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEFT, false).m_61124_(RIGHT, false).m_61124_(OCCUPIED, false).m_61124_(f_54117_, Direction.NORTH));
        this.colour = colour;
    }

    public DyeColor getColour() {
        return this.colour;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // The right neighbour lies toward m_122427_ of the placer's direction, and the left toward
        // m_122428_.
        BlockPos right = pos.m_121945_(context.m_8125_().m_122427_());
        BlockPos left = pos.m_121945_(context.m_8125_().m_122428_());
        BlockState rightState = level.m_8055_(right);
        BlockState leftState = level.m_8055_(left);

        BlockState thisState = this.m_49966_().m_61124_(f_54117_, context.m_8125_());
        // The right side is checked first. If both neighbours pass m_60815_, only RIGHT is set, so
        // placement never sets LEFT and RIGHT together.
        if (rightState.m_60815_()) {
            return thisState.m_61124_(RIGHT, true);
        }
        else if (leftState.m_60815_()) {
            return thisState.m_61124_(LEFT, true);
        }

        return thisState;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemStack = player.m_21120_(handIn);
        boolean isOccupied = state.m_61143_(OCCUPIED);

        // An empty hand or an occupied feeder returns PASS before the block entity is looked up.
        if (itemStack.m_41619_() || isOccupied) {
            return InteractionResult.PASS;
        }

        Item item = itemStack.m_41720_();
        // The cast assumes the block entity at pos is the GrainFeederBE created by m_142194_; any
        // other type would throw ClassCastException.
        GrainFeederBE te = (GrainFeederBE) worldIn.m_7702_(pos);
        if (item instanceof GrainFeedItem) {
            // insertItem is called on slot 0 without simulation, and the remainder it returns is
            // discarded. The branch still ends in CONSUME whether or not anything went in.
            te.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(cap -> cap.insertItem(0, itemStack, false));
            // Players for whom m_7500_() is true keep the item unchanged. Others have a
            // GrainFeedItem passed to m_41622_(1, ...) with an empty callback, while a
            // ScoopFeedItem is reduced by m_41774_(1).
            if (!player.m_7500_()) {
                player.m_21120_(handIn).m_41622_(1, player, (p) -> {});
            }
            return InteractionResult.CONSUME;
        } else if (item instanceof ScoopFeedItem) {
            te.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(cap -> cap.insertItem(0, itemStack, false));
            if (!player.m_7500_()) {
                player.m_21120_(handIn).m_41774_(1);
            }
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        List<ItemStack> drops = super.m_49635_(pState, pBuilder);

        var be = pBuilder.m_287159_(LootContextParams.f_81462_);
        if (be instanceof GrainFeederBE feeder) {
            // Drop the feed in the feeder.
            ItemStack stack = feeder.peekStack(0);
            // The slot 0 stack is added to the drops even when it is empty; m_41721_ is only
            // adjusted for stacks where m_41763_() is true.
            if (stack.m_41763_()) {
                stack.m_41721_(stack.m_41776_() - 1); // Leave a single use on the dropped feed.
            }
            drops.add(stack);
        }

        return drops;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEFT, RIGHT, OCCUPIED, f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Each facing has three boxes on the 0–16 pixel scale, all 9 high, and LEFT is checked
        // before RIGHT. For example, EAST with LEFT gives x 2–16 and z 0–14, while EAST with
        // neither flag is centred at z 1.5–14.5.
        switch (state.m_61143_(f_54117_)) {
            case EAST:
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(2, 0, 0, 16, 9, 14);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(2, 0, 2, 16, 9, 16);
                } else {
                    return Block.m_49796_(2, 0, 1.5,16, 9, 14.5);
                }
            case SOUTH:
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(2, 0, 2, 16, 9, 16);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(0, 0, 2, 14, 9, 16);
                } else {
                    return Block.m_49796_(1.5, 0, 2,14.5, 9, 16);
                }
            case WEST:
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(0, 0, 2, 14, 9, 16);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(0, 0, 0, 14, 9, 14);
                } else {
                    return Block.m_49796_(0, 0, 1.5,14, 9, 14.5);
                }
            case NORTH:
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(0, 0, 0, 14, 9, 14);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(2, 0, 0, 16, 9, 14);
                } else {
                    return Block.m_49796_(1.5, 0, 0, 14.5, 9, 14);
                }
            default:
                // Only reached for a facing other than the four horizontal values.
                return Block.m_49796_(0, 0, 0, 15.99, 10, 15.99);
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Ignores state and context. This box uses the 0–1 scale, so a height of 1.5 reaches half
        // a block above the feeder, while the 0.01 insets keep it just inside the sides.
        return Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Survival depends only on the block in the stored facing direction returning true from
        // m_60815_.
        return worldIn.m_8055_(pos.m_121945_(state.m_61143_(f_54117_))).m_60815_();
    }

    public boolean isFeedable(Level worldIn, BlockState state) {
        // worldIn is unused; the result is just the OCCUPIED flag.
        return state.m_61143_(OCCUPIED);
    }

    public void occupyBlock(Level worldIn, BlockPos pos, BlockState state) {
        // Writes the state with update flag 3; from then on m_6227_ returns PASS for every item
        // until eat clears the flag.
        worldIn.m_7731_(pos, state.m_61124_(OCCUPIED, true), 3);
    }

    public void eat(Level worldIn, BlockPos pos, BlockState state) {
        // Clears OCCUPIED with update flag 3, which lets m_6227_ accept feed again.
        worldIn.m_7731_(pos, state.m_61124_(OCCUPIED, false), 3);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GrainFeederBE(pos, state);
    }
}
