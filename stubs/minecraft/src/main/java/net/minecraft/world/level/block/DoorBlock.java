// Stand-in for Minecraft's DoorBlock: a two-block door of a block set; a hand opens and closes both halves.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft, states lack HINGE and POWERED, so redstone never opens the door. Opening plays
 * no sound and fires no game event. Placement ignores the build-height limit and the hinge side.
 * The lower half does not break when the block under it goes, since shape updates only check the
 * partner half.
 */
public class DoorBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    private final BlockSetType type;

    public DoorBlock(BlockSetType type, Properties properties) {
        super(properties);
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false).setValue(HALF, DoubleBlockHalf.LOWER));
    }

    public BlockSetType type() { return type; }
    public boolean isOpen(BlockState s) { return s.getValue(OPEN); }
    // Opens or closes the door whose half stands at p (the other half follows through updateShape).
    public void setOpen(LivingEntity e, Level l, BlockState s, BlockPos p, boolean open) {
        if (s.is(this) && s.getValue(OPEN) != open) l.setBlock(p, s.setValue(OPEN, open), 10);
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(HALF, FACING, OPEN); }
    // Needs room for the upper half.
    @Override public BlockState m_5573_(BlockPlaceContext c) {
        BlockPos above = c.getClickedPos().above();
        return c.getLevel().getBlockState(above).canBeReplaced(c) ? defaultBlockState().setValue(FACING, c.getHorizontalDirection()) : null;
    }
    @Override public void m_6402_(Level l, BlockPos p, BlockState s, LivingEntity placer, ItemStack st) { l.setBlock(p.above(), s.setValue(HALF, DoubleBlockHalf.UPPER), 3); }
    @Override public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) {
        return s.getValue(HALF) == DoubleBlockHalf.UPPER ? l.getBlockState(p.below()).is(this) : l.getBlockState(p.below()).isFaceSturdy(l, p.below(), Direction.UP);
    }
    // The halves keep each other's state; a half whose partner is gone goes too.
    @Override public BlockState m_7417_(BlockState s, Direction d, BlockState n, LevelAccessor l, BlockPos p, BlockPos np) {
        DoubleBlockHalf half = s.getValue(HALF);
        if (d.getAxis() != Direction.Axis.Y || (half == DoubleBlockHalf.LOWER) != (d == Direction.UP)) return s;
        return n.is(this) && n.getValue(HALF) != half ? s.setValue(FACING, n.getValue(FACING)).setValue(OPEN, n.getValue(OPEN)) : Blocks.AIR.defaultBlockState();
    }
    @Override public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        l.setBlock(p, s.cycle(OPEN), 10);
        return InteractionResult.sidedSuccess(l.isClientSide());
    }
}
