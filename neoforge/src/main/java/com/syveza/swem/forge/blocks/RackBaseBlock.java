package com.syveza.swem.forge.blocks;

import com.syveza.swem.forge.tileentity.RackBaseBE;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Horizontal block whose block entity holds slotted tack. Each slot is picked by a per-facing box,
 * and a box's index in the array is its slot index.
 */
public abstract class RackBaseBlock extends HorizontalDirectionalBlock implements EntityBlock {

    private final String texture;

    protected RackBaseBlock(BlockBehaviour.Properties pProperties, String texture) {
        super(pProperties);
        this.texture = texture;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    public String getTexture() {
        return this.texture;
    }

    protected abstract BlockEntityType<? extends RackBaseBE> getType();

    /**
     * Subclasses supply the shapes; each facing's array needs as many entries as the rack has
     * slots.
     */
    public Map<Direction, VoxelShape[]> getDirectionalShapes() {
        return new EnumMap<>(Direction.class);
    }

    /**
     * The first user of an unowned rack owns it. Sneaking players who may change the locks get the
     * lock menu; others with access put in or take out the tack of the slot they clicked.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_ || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        return level.m_141902_(pos, this.getType()).map(rack -> {
            if (!rack.hasOwner()) {
                rack.setOwner(player);
            }
            if (player.m_6144_() && rack.canModifyLocks(player)) {
                NetworkHooks.openScreen((ServerPlayer) player, rack, buffer -> buffer.m_130064_(pos));
                return InteractionResult.CONSUME;
            }
            if (!rack.canAccess(player)) {
                return InteractionResult.PASS;
            }
            // The first box (grown by 0.05) holding the hit picks the slot.
            VoxelShape[] shapes = this.getDirectionalShapes().get(state.m_61143_(f_54117_));
            int index = 0;
            while (index < rack.getInventory().getSlots() && !shapes[index].m_83215_().m_82338_(pos).m_82400_(0.05D).m_82390_(hit.m_82450_())) {
                index++;
            }
            return rack.handleSlottedInteraction(player, player.m_21120_(hand), index);
        }).orElse(InteractionResult.PASS);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (placer instanceof Player player) {
            level.m_141902_(pos, this.getType()).ifPresent(rack -> rack.setOwner(player));
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_())) {
            level.m_141902_(pos, this.getType()).ifPresent(RackBaseBE::dropItems);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape[] shapes = this.getDirectionalShapes().get(state.m_61143_(f_54117_));
        return shapes == null ? Shapes.m_83144_() : Shapes.m_83124_(Shapes.m_83040_(), shapes);
    }

    /**
     * A floor or ceiling click faces the rack toward the player; a wall click faces it out from the
     * wall.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction facing = context.m_43719_().m_122434_().m_122478_() ? context.m_8125_().m_122424_() : context.m_43719_();
        return this.m_49966_().m_61124_(f_54117_, facing);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * All four horizontal facings from the north shapes, each box turned about the block centre.
     */
    public static Map<Direction, VoxelShape[]> generateDirectionalShapes(VoxelShape[] northShapes) {
        Map<Direction, VoxelShape[]> shapes = new EnumMap<>(Direction.class);
        for (Direction direction : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            VoxelShape[] turned = new VoxelShape[northShapes.length];
            for (int i = 0; i < northShapes.length; i++) {
                turned[i] = rotate(northShapes[i], direction);
            }
            shapes.put(direction, turned);
        }
        return shapes;
    }

    private static VoxelShape rotate(VoxelShape shape, Direction direction) {
        double minX = shape.m_83288_(Direction.Axis.X);
        double minY = shape.m_83288_(Direction.Axis.Y);
        double minZ = shape.m_83288_(Direction.Axis.Z);
        double maxX = shape.m_83297_(Direction.Axis.X);
        double maxY = shape.m_83297_(Direction.Axis.Y);
        double maxZ = shape.m_83297_(Direction.Axis.Z);
        return switch (direction) {
            case EAST -> Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX);
            case SOUTH -> Shapes.m_83048_(1 - maxX, minY, 1 - maxZ, 1 - minX, maxY, 1 - minZ);
            case WEST -> Shapes.m_83048_(minZ, minY, 1 - maxX, maxZ, maxY, 1 - minX);
            default -> shape;
        };
    }
}
