// Stand-in for Minecraft's TrapDoorBlock: a hatch of a block set that a hand opens and closes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    private final BlockSetType type;

    public TrapDoorBlock(BlockSetType type, Properties properties) {
        super(properties);
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(OPEN, false));
    }

    public BlockSetType type() { return type; }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, OPEN); }
    /**
     * Always faces opposite the placer's look; Minecraft also uses the clicked face and picks a
     * top or bottom half.
     */
    @Override public BlockState m_5573_(BlockPlaceContext c) { return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getOpposite()); }
    // Closed it lies flat; open it stands against the side it faces away from.
    @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
        if (!s.getValue(OPEN)) return Block.box(0, 0, 0, 16, 3, 16);
        return switch (s.getValue(FACING)) {
            case NORTH -> Block.box(0, 0, 13, 16, 16, 16);
            case SOUTH -> Block.box(0, 0, 0, 16, 16, 3);
            case WEST -> Block.box(13, 0, 0, 16, 16, 16);
            default -> Block.box(0, 0, 0, 3, 16, 16);
        };
    }
    @Override public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        // Toggles OPEN without the sound and game event that Minecraft's trapdoor sends.
        l.setBlock(p, s.cycle(OPEN), 2);
        return InteractionResult.sidedSuccess(l.isClientSide());
    }
}
