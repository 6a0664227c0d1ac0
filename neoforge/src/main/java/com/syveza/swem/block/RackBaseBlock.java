/*
 * Base block for horizontal racks whose inventory slots are chosen by where the player clicks.
 * Each subclass supplies a block entity type and a map from facing to one slot shape per inventory
 * slot, usually built from north-facing boxes by generateDirectionalShapes. Those shapes drive the
 * click-to-slot lookup in useItemOn and an outline that highlights only the slot the player is
 * looking at. Placement by a player, or the first use, sets the block entity's owner, and
 * replacing the block with a different block drops the stored items.
 */
package com.syveza.swem.block;

import com.syveza.swem.block.entity.RackBaseBE;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public abstract class RackBaseBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Texture name passed in by each subclass and only read back through getTexture;
     * SaddleRackBlock passes rack_saddle.
     */
    private final String texture;

    protected RackBaseBlock(BlockBehaviour.Properties pProperties, String texture) {
        super(pProperties);
        this.texture = texture;

        // Every rack starts facing north until getStateForPlacement picks a facing.
        this.registerDefaultState(this.getStateDefinition().any().setValue(FACING, Direction.NORTH));
    }

    public String getTexture() {
        return this.texture;
    }

    /**
     * Subclasses name their block entity type here, and every block entity lookup in this class
     * passes it, so a block entity of another type at the position is treated as absent.
     */
    protected abstract BlockEntityType<? extends RackBaseBE> getType();


    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Only the server handles the click, and only for the main hand, so the off-hand call does
        // not repeat the action; the client and the off hand get
        // PASS_TO_DEFAULT_BLOCK_INTERACTION.
        if (!level.isClientSide && hand == InteractionHand.MAIN_HAND) {
            return level.getBlockEntity(hitResult.getBlockPos(), this.getType())
                    .map((rackBE) -> {
                        // An unowned rack is claimed by whoever uses it first, which covers racks
                        // placed without a player placer (see setPlacedBy).
                        if (!rackBE.hasOwner()) {
                            rackBE.setOwner(player);
                        }

                        // Sneaking as a player allowed to change locks opens the rack's menu
                        // instead of touching a slot; the block position is written to the
                        // open-menu buffer so the receiving side can find the block entity.
                        if (player.isShiftKeyDown() && rackBE.canModifyLocks(player)) {
                            if (!level.isClientSide()) {
                                player.openMenu(rackBE, (buffer) -> {
                                    buffer.writeBlockPos(rackBE.getBlockPos());
                                });
                            }

                            return ItemInteractionResult.sidedSuccess(level.isClientSide());
                        }

                        // Players without access fall through to the default interaction without
                        // reaching the slot handling.
                        if (!rackBE.canAccess(player)) {
                            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
                        }

                        ItemStack item = player.getItemInHand(hand);
                        return this.handleItemInteraction(player, item, hitResult, rackBE);
                    })
                    .orElse(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION);
        }

        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * The default is an empty map; handleItemInteraction indexes the result by facing and then by
     * slot, so subclasses override this with an array for each horizontal facing.
     */
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return new EnumMap<>(Direction.class);
    }

    /**
     * Picks the first slot whose shape bounds, moved to the block's world position and grown by
     * 0.05 on every side, contain the exact hit point, then lets the block entity act on that
     * slot. For a north-facing saddle rack hit at (0.5, 0.3, 0.5) inside the block, slot 0 (y
     * 0.625 to 0.828) fails and slot 1 (y 0.156 to 0.594) matches, so index 1 is used. If no slot
     * matches, the index ends equal to the slot count.
     */
    protected <T extends RackBaseBE> ItemInteractionResult handleItemInteraction(Player player, ItemStack held, BlockHitResult hit, T rackBE) {
        // Find the slot whose shape contains the hit location
        int index = 0;
        // The array for the current facing needs at least as many entries as the inventory has
        // slots, because the index runs up to getSlots() - 1. The 0.05 margin lets hits that land
        // exactly on a shape's surface still count.
        while (index < rackBE.getInventory().getSlots() && !getDirectionalShapes().get(rackBE.getBlockState().getValue(FACING))[index].bounds().move(hit.getBlockPos()).inflate(0.05).contains(hit.getLocation())) {
            index++;
        }

        return rackBE.handleSlottedInteraction(player, held, index);
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // Only player placers become owners; other placers leave the rack unowned until the first
        // use in useItemOn.
        if (!(pPlacer instanceof Player player)) {
            return;
        }

        pLevel.getBlockEntity(pPos, this.getType()).ifPresent((rackBE) -> {
            rackBE.setOwner(player);
        });
    }

    @Override
    public void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {

        // Drops the items into the world as an ItemEntity
        if (!pState.is(pNewState.getBlock())) {
            // Items drop only when the block is replaced by a different block, not when only its
            // state (such as facing) changes.
            pLevel.getBlockEntity(pPos, this.getType()).ifPresent(RackBaseBE::dropItems);
        }
        super.onRemove(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }


    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The cast assumes every context passed in is an EntityCollisionContext.
        Entity entity = ((EntityCollisionContext) context).getEntity();
        Direction direction = state.getValue(FACING);
        VoxelShape[] shapes = getDirectionalShapes().get(direction);

        // With no entity, the union of the slot shapes for this facing is returned, so the whole
        // rack counts as its shape.
        if (entity == null || shapes == null) {
            return Shapes.or(Shapes.empty(), shapes);
        }

        // With an entity, only the slot it is looking at is returned, so the outline highlights a
        // single slot; a missing block entity gives an empty shape.
        return worldIn.getBlockEntity(pos, this.getType()).map(rackBE -> {
            // Find the closest shape to the player's eye position, if the player is looking towards the shape.
            VoxelShape closestShape = Shapes.empty();
            double closestDistance = Double.MAX_VALUE;
            for (int i = 0; i < rackBE.getInventory().getSlots(); i++) {
                VoxelShape shape = shapes[i];

                // Casts a ray from the eyes 5 blocks along the look direction against this slot's
                // shape placed at pos; a null result means the ray misses it.
                BlockHitResult hit = shape.clip(entity.getEyePosition(), entity.getEyePosition().add(entity.getLookAngle().scale(5)), pos);

                if (hit != null) {
                    double distance = entity.getEyePosition().distanceTo(hit.getLocation());
                    // The strict less-than keeps the earlier slot when two hits are equally far
                    // away.
                    if (distance < closestDistance) {
                        closestShape = shape;
                        closestDistance = distance;
                    }
                }
            }

            // Stays empty when the ray hits no slot.
            return closestShape;
        }).orElse(Shapes.empty());
    }


    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Clicking the top or bottom of a block makes the rack face the placer (opposite their
        // horizontal look direction); clicking a side sets that side as the facing, with the
        // rack's back against the clicked block, e.g. clicking a block's east side gives FACING
        // EAST.
        Direction facing = context.getClickedFace().getAxis().isVertical() ? context.getHorizontalDirection().getOpposite() : context.getClickedFace();
        return this.defaultBlockState().setValue(FACING, facing);
    }


    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, or the constructor's setValue on it would fail.
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        // ENTITYBLOCK_ANIMATED keeps the block out of block-model rendering, so nothing is drawn
        // from a block model for racks.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Generate all four directional shapes from the single N shape.
     *
     * @param northShapes {@link VoxelShape}
     * @return Map of shapes for all directions.
     */
    public static Map<Direction, VoxelShape[]> generateDirectionalShapes(VoxelShape[] northShapes) {
        // Builds an anonymous HashMap subclass; the NORTH entry is the caller's array itself,
        // while the other three are new arrays of the same length.
        return new HashMap<>() {{
            put(Direction.NORTH, northShapes);
            put(Direction.EAST, generateShapes(northShapes, Direction.EAST));
            put(Direction.SOUTH, generateShapes(northShapes, Direction.SOUTH));
            put(Direction.WEST, generateShapes(northShapes, Direction.WEST));
        }};
    }

    /**
     * Rotates only the shape's overall bounding box about the block centre, so a north shape made
     * of several boxes becomes one box in the other facings. Example: a north box spanning x
     * 0.25–0.75 and z 0–0.125 becomes x 0.875–1, z 0.25–0.75 for EAST; x 0.25–0.75, z 0.875–1 for
     * SOUTH; and x 0–0.125, z 0.25–0.75 for WEST. The y range is never changed.
     */
    private static VoxelShape generateShape(VoxelShape northShape, Direction direction) {
        double minX = northShape.min(Direction.Axis.X);
        double minY = northShape.min(Direction.Axis.Y);
        double minZ = northShape.min(Direction.Axis.Z);
        double maxX = northShape.max(Direction.Axis.X);
        double maxY = northShape.max(Direction.Axis.Y);
        double maxZ = northShape.max(Direction.Axis.Z);

        return switch (direction) {
            case EAST -> Shapes.box(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX);
            case SOUTH -> Shapes.box(1 - maxX, minY, 1 - maxZ, 1 - minX, maxY, 1 - minZ);
            case WEST -> Shapes.box(minZ, minY, 1 - maxX, maxZ, maxY, 1 - minX);
            // NORTH, and any non-horizontal direction, returns the input shape unchanged.
            default -> northShape;
        };
    }

    private static VoxelShape[] generateShapes(VoxelShape[] northShapes, Direction direction) {
        VoxelShape[] shape = new VoxelShape[northShapes.length];
        for (int i = 0; i < northShapes.length; i++) {
            shape[i] = generateShape(northShapes[i], direction);
        }

        return shape;
    }
}
