package com.syveza.swem.block;

import com.syveza.swem.block.entity.TackBoxBE;
import com.syveza.swem.item.TackBoxBlockItem;
import com.syveza.swem.setup.BlockEntitySetup;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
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

/**
 * Tack box block that faces horizontally and can pair with one neighbouring box into a double. A
 * LEFT or RIGHT type marks which side its partner is on. Bound horse data is kept on the dropped
 * item and restored when the box is placed again.
 */
public class TackBoxBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public static final EnumProperty<SwemBlockStateProperties.TackBoxType> TYPE = SwemBlockStateProperties.TACK_BOX_TYPE;
    public static final IntegerProperty COLOR = IntegerProperty.create("color", 0, 15);
    /**
     * Color is read back from the default state, so decoding rebuilds the block with the same
     * color it was constructed with.
     */
    public static final MapCodec<TackBoxBlock> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance
            .group(
                propertiesCodec(),
                    Codec.INT.fieldOf("color").forGetter((box) -> box.defaultBlockState().getValue(COLOR))
            ).apply(instance, TackBoxBlock::new));
    public TackBoxBlock(BlockBehaviour.Properties properties, int color) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(TYPE, SwemBlockStateProperties.TackBoxType.SINGLE).setValue(COLOR, color));
    }

    /**
     * One fixed shape serves every state, so the outline does not turn with FACING.
     */
    private static final VoxelShape SHAPE = Shapes.box(0.05, 0.05, 0.01, 0.99, 0.75, 0.99);

    // Returns the direction in which the double tack box is connected, regardless of which half this is on
    public static @Nullable Direction getConnectedDirection(BlockState blockState) {
		final Direction direction = blockState.getValue(FACING);
		final SwemBlockStateProperties.TackBoxType boxType = blockState.getValue(TYPE);
		if (boxType == SwemBlockStateProperties.TackBoxType.SINGLE) {
			// If this is a single, it's not connected to anything by definition
			return null;
		}
		// If this is a left connected box, then the other one is to our right, and vice versa
		// Logically it's reversed from what the naming would imply, as this is the direction of the connected half relative to this one.
		return boxType == SwemBlockStateProperties.TackBoxType.LEFT ? direction.getClockWise() : direction.getCounterClockWise();
	}

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The client only acknowledges the click; the server decides whether a menu opens.
        if (level.isClientSide()) {
            return ItemInteractionResult.SUCCESS;
        }
        ServerLevel serverLevel = (ServerLevel) level;
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // Open server side to handle the horse, then tell the client to open their GUI

        // The position of the connected half, or this box's own position when it is single
        Direction connectedDirection = getConnectedDirection(state);
        BlockPos offsetPos = connectedDirection == null ? pos : pos.relative(connectedDirection);

        // Prefers this half when it is bound, otherwise the connected half, so clicking either
        // half opens the bound one.
        TackBoxBE box = level.getBlockEntity(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())
            .filter(TackBoxBE::isBound)
            // Try to find either side of the box.
            .or(() -> level.getBlockEntity(offsetPos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())
                .filter(TackBoxBE::isBound))
            .orElse(null);

        if (box != null && box.isBound()) {
            Entity entity = serverLevel.getEntity(box.getHorseId());
            // The client must read these fields in the same order: block position, then entity id,
            // then horse name as JSON. The id is -1 when the horse is not loaded in this level.
            player.openMenu(box, (buffer) -> {
                buffer.writeBlockPos(box.getBlockPos());
                buffer.writeInt(entity == null ? -1 : entity.getId());
                buffer.writeUtf(Component.Serializer.toJson(box.getHorseName(), level.registryAccess()));
            });
            return ItemInteractionResult.CONSUME;
        } else {
            // Passing true shows the message above the hotbar rather than in chat.
            player.displayClientMessage(Component.translatable("text.swem.status.tack_box_not_bound"), true);
        }

        return ItemInteractionResult.SUCCESS;
    }

    @Override
    public List<ItemStack> getDrops(BlockState pState, LootParams.Builder pBuilder) {
        // Roll the block's loot table, then store the bound horse data on dropped tack box items
        ResourceKey<LootTable> lootTableId = this.getLootTable();
        // An empty loot table drops nothing, and no horse data is copied.
        if (lootTableId == BuiltInLootTables.EMPTY) {
            return Collections.emptyList();
        } else {
            LootParams lootParams = pBuilder.withParameter(LootContextParams.BLOCK_STATE, pState).create(LootContextParamSets.BLOCK);
            ServerLevel serverlevel = lootParams.getLevel();
            LootTable loottable = serverlevel.getServer().reloadableRegistries().getLootTable(lootTableId);
            BlockEntity blockEntity = pBuilder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
            List<ItemStack> loot = loottable.getRandomItems(lootParams);
            // Only tack box items receive the horse data; any other loot is returned unchanged,
            // and so is everything when the block entity is absent.
            if (blockEntity instanceof TackBoxBE tack) {
                for (ItemStack stack : loot) {
                    if (stack.getItem() instanceof TackBoxBlockItem) {
                        tack.saveToItem(stack, serverlevel.registryAccess());
                    }
                }
            }
            return loot;
        }
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        if (pLevel.isClientSide) {
            return;
        }

        // Items without block entity data, or without a HorseId in it, leave the new box unbound.
        CustomData data = pStack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (data == null) {
            return;
        }

        CompoundTag tag = data.copyTag();
        if (tag.hasUUID("HorseId")) {
            UUID id = tag.getUUID("HorseId");
            Component name = Component.Serializer.fromJson(tag.getString("HorseName"), pLevel.registryAccess());
            BlockEntity tile = pLevel.getBlockEntity(pPos);
            if (tile instanceof TackBoxBE box) {
                box.setHorseData(id, name);
            }
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE, COLOR);
    }

	/**
	 * @return if the position next to the clicked pos in the given direction holds a single tack box that may be paired with, the direction in which it's facing. Otherwise, null.
	 */
	private Direction candidatePartnerFacing(BlockPlaceContext ctx, Direction direction) {
		BlockPos candidatePos = ctx.getClickedPos().relative(direction);
		BlockState candidate = ctx.getLevel().getBlockState(candidatePos);

		return ctx.getLevel().getBlockEntity(candidatePos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get()).map(box -> {
			// If the box is attached to a horse, check if that horse is the same as the one we're placing (aka we're buddy-ing up)
			if (box.isBound()) {
                // A bound neighbour only pairs when the held item carries block entity data. If
                // that data has a HorseId, it must match the neighbour's horse.
                CustomData data = ctx.getItemInHand().get(DataComponents.BLOCK_ENTITY_DATA);
                if (data == null) {
                    return null;
                }
                CompoundTag tag = data.copyTag();
                if (tag.contains("HorseId") && !tag.getUUID("HorseId").equals(box.getHorseId())) {
                    return null;
                }
            }
			// Only an unpaired box of this same block is a candidate, so an existing double is
			// never split up.
			return candidate.is(this) && candidate.getValue(TYPE) == SwemBlockStateProperties.TackBoxType.SINGLE ? candidate.getValue(FACING) : null;
		}).orElse(null);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		SwemBlockStateProperties.TackBoxType tackBoxType = SwemBlockStateProperties.TackBoxType.SINGLE;
		// By default the box faces the player.
		Direction direction = ctx.getHorizontalDirection().getOpposite();
		boolean sneaking = ctx.isSecondaryUseActive();

		// When sneaking against the side of a single tack box, pair with it and take over its facing.
		Direction clickedFace = ctx.getClickedFace();
		// Sneaking against the side of a box pairs with the clicked box. Its facing must be at
		// right angles to the clicked face, so the two end up side by side and not front to back.
		if (clickedFace.getAxis().isHorizontal() && sneaking) {
			Direction candidateFacing = candidatePartnerFacing(ctx, clickedFace.getOpposite());
			if (candidateFacing != null && candidateFacing.getAxis() != clickedFace.getAxis()) {
				direction = candidateFacing;
				// For example, a partner facing NORTH whose east face was clicked lies WEST of the
				// new box. WEST is NORTH counter-clockwise, so the new box is RIGHT.
				tackBoxType = candidateFacing.getCounterClockWise() == clickedFace.getOpposite() ? SwemBlockStateProperties.TackBoxType.RIGHT : SwemBlockStateProperties.TackBoxType.LEFT;
			}
		}

		// Sneaking without a valid partner keeps the box single and skips auto-pairing. Otherwise
		// a same-facing single on the clockwise side wins over one on the counter-clockwise side.
		if (tackBoxType == SwemBlockStateProperties.TackBoxType.SINGLE && !sneaking) {
			// Check if there's another tack box to the left or right
			if (direction == candidatePartnerFacing(ctx, direction.getClockWise())) {
				tackBoxType = SwemBlockStateProperties.TackBoxType.LEFT;
			} else if (direction == candidatePartnerFacing(ctx, direction.getCounterClockWise())) {
				tackBoxType = SwemBlockStateProperties.TackBoxType.RIGHT;
			}
		}

		return this.defaultBlockState().setValue(FACING, direction).setValue(TYPE, tackBoxType);
	}

    @Override
    public BlockState updateShape(BlockState state, Direction neighbourDirection, BlockState neighbourState, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        // Joins a neighbouring half that points at this box, or reverts to single when the connected half goes away
        if (neighbourState.is(this) && neighbourDirection.getAxis().isHorizontal()) {
            SwemBlockStateProperties.TackBoxType neighbourBoxType = neighbourState.getValue(TYPE);
            // Unless either box is unbound, both must be bound to the same horse
            UUID id = getHorseId(level, pos);
            UUID neighbourId = getHorseId(level, neighbourPos);
			if (
                state.getValue(TYPE) == SwemBlockStateProperties.TackBoxType.SINGLE && neighbourBoxType != SwemBlockStateProperties.TackBoxType.SINGLE
                    && state.getValue(FACING) == neighbourState.getValue(FACING)
                    && getConnectedDirection(neighbourState) == neighbourDirection.getOpposite()
                    && (id == null || neighbourId == null || Objects.equals(id, neighbourId))
            ) {
                return state.setValue(TYPE, neighbourBoxType.getOpposite());
            }
        } else if (getConnectedDirection(state) == neighbourDirection) {
			return state.setValue(TYPE, SwemBlockStateProperties.TackBoxType.SINGLE);
		}
        return super.updateShape(state, neighbourDirection, neighbourState, level, pos, neighbourPos);
    }

    /**
     * Null when no tack box block entity is at that position.
     */
    private static @Nullable UUID getHorseId(LevelAccessor level, BlockPos pos) {
        return level.getBlockEntity(pos, BlockEntitySetup.TACK_BOX_BLOCK_ENTITY.get())
            .map(TackBoxBE::getHorseId)
            .orElse(null);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TackBoxBE(pos, state);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }
}
