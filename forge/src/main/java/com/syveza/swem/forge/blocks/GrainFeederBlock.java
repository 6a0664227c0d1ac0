/*
 * Places a horizontally facing feeder that can link to one neighbouring side and keeps its feed in
 * a GrainFeederBE, which m_142194_ creates. On placement, m_5573_ sets the facing and at most one
 * connection flag from the neighbours. m_5940_ then turns the facing plus LEFT or RIGHT into a
 * 9-pixel-high box. Right-clicking with a GrainFeedItem or ScoopFeedItem pushes the held stack
 * into slot 0 of the block entity's item handler, unless OCCUPIED is already true. occupyBlock and
 * eat set OCCUPIED from outside, isFeedable reads it, and m_49635_ adds the stored stack to the
 * normal drops.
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

    /**
     * Connection flags; m_5573_ sets at most one of them to true.
     */
    public static final BooleanProperty LEFT = SWEMBlockStateProperties.CONNECTED_LEFT;
    public static final BooleanProperty RIGHT = SWEMBlockStateProperties.CONNECTED_RIGHT;
    /**
     * When true, m_6227_ refuses insertion; in this class only occupyBlock and eat write it, and
     * it starts false.
     */
    public static final BooleanProperty OCCUPIED = BlockStateProperties.f_61445_;

    /**
     * Fixed at construction and exposed through getColour; it is not part of the block state.
     */
    private final DyeColor colour;

    public GrainFeederBlock(BlockBehaviour.Properties properties, DyeColor colour) {
        super(properties);
        // Default state is unconnected, unoccupied and facing north; m_5573_ replaces the facing
        // on placement.
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(LEFT, false)
            .m_61124_(RIGHT, false)
            .m_61124_(OCCUPIED, false)
            .m_61124_(f_54117_, Direction.NORTH));
        this.colour = colour;
    }

    public DyeColor getColour() {
        return this.colour;
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        BlockGetter reader = context.m_43725_();
        BlockPos pos = context.m_8083_();

        // Both neighbours sit beside the placed block, on the right and left of the placer's
        // direction m_8125_().
        BlockPos rightPos = pos.m_121945_(context.m_8125_().m_122427_());
        BlockPos leftPos = pos.m_121945_(context.m_8125_().m_122428_());

        BlockState rightState = reader.m_8055_(rightPos);
        BlockState leftState = reader.m_8055_(leftPos);

        BlockState state = this.m_49966_().m_61124_(f_54117_, context.m_8125_());

        // Right takes priority over left: if both neighbours pass m_60815_(), only RIGHT is set,
        // so a feeder never carries both flags.
        if (rightState.m_60815_()) {
            return state.m_61124_(RIGHT, true);
        } else if (leftState.m_60815_()) {
            return state.m_61124_(LEFT, true);
        }

        return state;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        ItemStack itemStack = player.m_21120_(handIn);
        boolean isOccupied = state.m_61143_(OCCUPIED);
        // An empty hand or an OCCUPIED feeder passes, which leaves the click to other handlers.
        if (itemStack.m_41619_() || isOccupied) {
            return InteractionResult.PASS;
        }
        Item item = itemStack.m_41720_();
        // The cast depends on m_142194_ having put a GrainFeederBE at this position.
        GrainFeederBE blockEntity = (GrainFeederBE) worldIn.m_7702_(pos);
        if (item instanceof GrainFeedItem) {
            // insertItem receives the held stack with simulate false and its remainder is
            // discarded; CONSUME is returned whether or not the handler took anything.
            blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> h.insertItem(0, itemStack, false));
            if (!player.m_7500_()) {
                // Grain feed is spent by one point of damage per fill through m_41622_ with an
                // empty break callback, while scoop feed below shrinks by one item; creative
                // players lose neither.
                player.m_21120_(handIn).m_41622_(1, player, playerEntity -> {});
            }
            return InteractionResult.CONSUME;
        } else if (item instanceof ScoopFeedItem) {
            blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> h.insertItem(0, itemStack, false));
            if (!player.m_7500_()) {
                player.m_21120_(handIn).m_41774_(1);
            }
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // The stored feed is dropped with one use left.
        if (builder.m_287159_(LootContextParams.f_81462_) instanceof GrainFeederBE be) {
            // Slot 0 is read whether it is empty or not, and a stack that is not damageable is
            // added unchanged.
            ItemStack feedStack = be.peekStack(0);
            // The peeked stack is edited in place before being added, so a damageable feed's value
            // is set to m_41776_() minus one.
            if (feedStack.m_41763_()) {
                // Example: a stack with m_41776_() of 64 ends up with 63.
                feedStack.m_41721_(feedStack.m_41776_() - 1);
            }
            drops.add(feedStack);
        }
        return drops;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property used in the constructor's default state has to be registered here, or
        // m_61124_ on it fails.
        builder.m_61104_(LEFT, RIGHT, OCCUPIED, f_54117_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Coordinates are in sixteenths of a block. Each box is 9 high and 14 deep and sits flush
        // with the face in the facing direction, where m_7898_ requires a supporting neighbour,
        // leaving a 2-pixel gap on the opposite side.
        switch (state.m_61143_(f_54117_)) {
            case NORTH -> {
                // LEFT is checked before RIGHT. A connected box is 14 wide and flush with one side
                // edge; an unconnected one is 13 wide and centred from 1.5 to 14.5.
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(0, 0, 0, 14, 9, 14);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(2, 0, 0, 16, 9, 14);
                } else {
                    return Block.m_49796_(1.5, 0, 0, 14.5, 9, 14);
                }
            }
            case EAST -> {
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(2, 0, 0, 16, 9, 14);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(2, 0, 2, 16, 9, 16);
                } else {
                    return Block.m_49796_(2, 0, 1.5, 16, 9, 14.5);
                }
            }
            case SOUTH -> {
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(2, 0, 2, 16, 9, 16);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(0, 0, 2, 14, 9, 16);
                } else {
                    return Block.m_49796_(1.5, 0, 2, 14.5, 9, 16);
                }

            }
            case WEST -> {
                if (state.m_61143_(LEFT)) {
                    return Block.m_49796_(0, 0, 2, 14, 9, 16);
                } else if (state.m_61143_(RIGHT)) {
                    return Block.m_49796_(0, 0, 0, 14, 9, 14);
                } else {
                    return Block.m_49796_(0, 0, 1.5, 14, 9, 14.5);
                }
            }
        }
        // Returned only when the facing matches none of the four cases above.
        return Block.m_49796_(0D, 0D, 0D, 15.99D, 10D, 15.99D);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Units here are whole blocks: a box just inside the cell, 1.5 blocks tall, the same for
        // every facing and connection.
        return Shapes.m_83048_(0.01, 0.01, 0.01, 0.99, 1.5, 0.99);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // The feeder stays only while the block one step in its facing direction passes
        // m_60815_().
        return worldIn.m_8055_(pos.m_121945_(state.m_61143_(f_54117_))).m_60815_();
    }

    public boolean isFeedable(Level worldIn, BlockState state) {
        // Returns OCCUPIED as stored; worldIn plays no part.
        return state.m_61143_(OCCUPIED);
    }

    public void occupyBlock(Level worldIn, BlockPos pos, BlockState state) {
        // Flag 3 notifies neighbours and sends the change to clients; eat writes the same way with
        // false.
        worldIn.m_7731_(pos, state.m_61124_(OCCUPIED, true), 3);
    }

    public void eat(Level worldIn, BlockPos pos, BlockState state) {
        worldIn.m_7731_(pos, state.m_61124_(OCCUPIED, false), 3);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed feeder gets its own block entity, which m_6227_ and m_49635_ fetch back from
        // the level.
        return new GrainFeederBE(pos, state);
    }
}
