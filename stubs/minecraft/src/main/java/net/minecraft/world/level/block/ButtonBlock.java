// Stand-in for Minecraft's ButtonBlock: pressed by a hand, it stays powered for a number of ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft, pressing and releasing only set POWERED and schedule the release: no sound, no
 * game event and no update of the supporting block, and the release never checks for arrows
 * holding the button down.
 */
public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    private final BlockSetType type;
    private final int ticksToStayPressed;

    public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    public BlockSetType type() { return type; }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING, POWERED, FACE); }
    @Override public InteractionResult m_6227_(BlockState s, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult r) {
        if (s.getValue(POWERED)) return InteractionResult.CONSUME;
        l.setBlock(p, s.setValue(POWERED, true), 3);
        l.scheduleTick(p, this, ticksToStayPressed);
        return InteractionResult.sidedSuccess(l.isClientSide());
    }
    @Override public void m_213897_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
        if (s.getValue(POWERED)) l.setBlock(p, s.setValue(POWERED, false), 3);
    }
}
