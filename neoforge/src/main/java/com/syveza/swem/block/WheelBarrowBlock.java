/*
 * A wheelbarrow block that faces one of four horizontal directions, fills with soiled shavings and
 * keeps its load when broken and placed again. A server-side right-click with a soiled-shavings
 * item or poop adds one soiled-shavings item to slot 0 of the attached WheelBarrowBE. The block
 * then writes half that count into the LEVEL state and calls startTicking once the slot reaches 8.
 * Breaking it copies the block entity's data into the matching dropped item, and setPlacedBy reads
 * that data back and recomputes LEVEL. A ticker that runs only on the server passes each tick to
 * the block entity's tickServer.
 */
package com.syveza.swem.block;

import com.syveza.swem.ModRef;
import com.syveza.swem.block.entity.WheelBarrowBE;
import com.syveza.swem.item.ShavingsItem;
import com.syveza.swem.setup.BlockSetup;
import com.syveza.swem.setup.ItemSetup;
import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WheelBarrowBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Fill stage shown by the block state, from 0 to 4. It is set to half the slot-0 count rounded
     * down, so the 8-item cap maps to 4.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 4);

    /**
     * Fixed for each block instance and read only through getColour. It is not part of the block
     * state.
     */
    private final DyeColor colour;

    /**
     * Default state
     * @param colour - The colour of the wheelbarrow
     */
    public WheelBarrowBlock(Properties properties, DyeColor colour) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LEVEL, 0));
        this.colour = colour;
    }

    // Wheelbarrow shape
    private static final VoxelShape SHAPE_SOUTH = Shapes.box(3.0D / 16.0D, 0.01, 0, 0.8225, 0.625, 21.0D / 16.0D);
    /**
     * Each shape is the same box turned to one facing. It overhangs the block by 5/16 on the side
     * FACING points to: south reaches z = 21/16 and north starts at z = -5/16. Every shape starts
     * at y = 0.01 rather than 0.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.box(3.0D / 16.0D, 0.01, -5.0D / 16.0D, 0.8225, 0.625, 1);
    private static final VoxelShape SHAPE_EAST = Shapes.box(0, 0.01, 3.0D / 16.0D, 21.0D / 16.0D, 0.625, 0.8225);
    private static final VoxelShape SHAPE_WEST = Shapes.box(-5.0D / 16.0D, 0.01, 3.0D / 16.0D, 1, 0.625, 0.8225);

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Picks the box from FACING. On the Z axis a step of +1 means south, and on the X axis +1
        // means east; north and west take the other branches.
        if (state.getValue(FACING).getAxis() == Direction.Axis.Z) {
            return state.getValue(FACING).getStepZ() == 1 ? SHAPE_SOUTH : SHAPE_NORTH;
        }
        return state.getValue(FACING).getStepX() == 1 ? SHAPE_EAST : SHAPE_WEST;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        // Only main-hand uses on the server are handled here. Client calls and off-hand uses fall
        // through to the default behaviour at the end.
        if (!level.isClientSide && handIn == InteractionHand.MAIN_HAND) {
            BlockEntity tile = level.getBlockEntity(pos);
            // If the block entity is missing or of another type, the error is logged and the
            // interaction is reported as failed instead of falling through.
            if (!(tile instanceof WheelBarrowBE te)) {
                ModRef.LOGGER.error("Was not given a TE of type WheelBarrowTE for WheelBarrowBlock#use");
                return ItemInteractionResult.FAIL;
            }

            // The count is checked before inserting and the cap is 8, so the slot holds at most 8
            // items. A full barrow, or any other held item, falls through to the default.
            if ((player.getItemInHand(handIn).getItem() instanceof ShavingsItem.SoiledShavingsItem || player.getItemInHand(handIn).is(ItemSetup.POOP)) && te.inventory.getStackInSlot(0).getCount() < 8) {
                if (!player.isCreative()) {
                    // Creative players keep the held item; otherwise one item is taken from the
                    // hand.
                    player.getItemInHand(handIn).split(1);
                }

                // Whatever was held, the barrow stores one soiled-shavings block item, so poop and
                // shavings end up in a single stack.
                ItemStack layer = new ItemStack(BlockSetup.SOILED_SHAVINGS_ITEM.get(), 1);
                te.setChanged();
                level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
                // An empty slot is filled directly; otherwise the new item is inserted into the
                // existing stack.
                if (te.inventory.getStackInSlot(0) == ItemStack.EMPTY) {
                    te.inventory.setStackInSlot(0, layer);
                } else {
                    te.inventory.insertItem(0, layer, false);
                }

                // LEVEL is the new count halved and floored: 5 items gives 2, and 8 gives 4. The
                // state is rewritten after every insert so the shown level follows the inventory.
                level.setBlock(pos, state.setValue(LEVEL, (int) Math.floor(te.inventory.getStackInSlot(0).getCount() / 2.0D)), Block.UPDATE_ALL);

                // Ticking is started only at the moment the eighth item goes in.
                if (te.inventory.getStackInSlot(0).getCount() == 8) {
                    te.startTicking();
                }
                // CONSUME marks the click as handled, so the default use is not run for this
                // click.
                return ItemInteractionResult.CONSUME;
            }
        }

        return super.useItemOn(stack, state, level, pos, player, handIn, hit);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        ResourceKey<LootTable> lootTableId = this.getLootTable();
        // With no loot table the block drops nothing and no data is copied.
        if (lootTableId == BuiltInLootTables.EMPTY) {
            return Collections.emptyList();
        } else {
            // The block state is added as a parameter so the loot table can read it before the
            // context is built with the BLOCK parameter set.
            LootParams lootcontext = builder.withParameter(LootContextParams.BLOCK_STATE, state).create(LootContextParamSets.BLOCK);
            ServerLevel serverlevel = lootcontext.getLevel();
            LootTable loottable = serverlevel.getServer().reloadableRegistries().getLootTable(lootTableId);
            // The block entity is an optional loot parameter. Without it, the drops are returned
            // unchanged.
            BlockEntity blockentity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);

            List<ItemStack> items = loottable.getRandomItems(lootcontext);
            if (blockentity instanceof WheelBarrowBE barrow) {
                for (ItemStack stack : items) {
                    // Items are matched by registry key against this block's own item. Only the
                    // wheelbarrow drop itself gets the saved data, not any other loot.
                    if (BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(BuiltInRegistries.ITEM.getKey(this.asItem()))) {
                        barrow.saveToItem(stack, serverlevel.registryAccess());
                    }

                }
            }

            return items;
        }
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Runs only on the server, and only when the placed stack carries block-entity data, such
        // as a wheelbarrow dropped through getDrops.
        if (!level.isClientSide) {
            CustomData data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
            if (data == null) {
                return;
            }
            // A copy of the tag is loaded, so the block entity never works on the item's own
            // component data.
            CompoundTag tag = data.copyTag();

            BlockEntity tile = level.getBlockEntity(pos);
            if (tile instanceof WheelBarrowBE barrow) {
                barrow.loadAdditional(tag, level.registryAccess());
                // LEVEL is recomputed from the loaded slot-0 count with the same halving as
                // useItemOn, because a placed state starts at 0.
                level.setBlock(pos, state.setValue(LEVEL, (int) Math.floor(barrow.inventory.getStackInSlot(0).getCount() / 2.0D)), Block.UPDATE_ALL);
            }
        }
    }

    public DyeColor getColour() {
        return this.colour;
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // The wheelbarrow faces the way the placer is looking and always starts empty.
        return defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(LEVEL, 0);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, LEVEL);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WheelBarrowBE(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client. On the server a ticker is returned for every block
        // entity type, and it acts only when the tile is a WheelBarrowBE.
        if (level.isClientSide()) {
            return null;
        }

        return ((tickLevel, tickPos, tickState, tile) -> {
            if (tile instanceof WheelBarrowBE wheelBarrowBE) {
                wheelBarrowBE.tickServer();
            }
        });
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // Blocks built from this codec always get the white colour, whatever colour the registered
        // block had.
        return simpleCodec((props) -> new WheelBarrowBlock(props, DyeColor.WHITE));
    }
}
