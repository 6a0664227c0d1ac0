// Stand-in for Minecraft's AnvilBlock: a horizontally facing anvil.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * This extends Block directly, so unlike Minecraft's anvil, which is a falling block, it never
 * falls, lands or hurts entities.
 */
public class AnvilBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final DirectionProperty f_48764_ = FACING;

    public AnvilBlock(Properties properties) { super(properties); }

    // Used by a player, the anvil opens its repair menu.
    @Override public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // No anvil interaction statistic is awarded here before the menu opens, unlike Minecraft.
        player.openMenu(new MenuProvider() {
            @Override public Component getDisplayName() { return Component.translatable("container.repair"); }
            @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player p) { return new AnvilMenu(id, inventory, ContainerLevelAccess.create(level, pos)); }
        });
        return InteractionResult.CONSUME;
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(FACING); }
    @Override public BlockState m_5573_(BlockPlaceContext c) { return defaultBlockState().setValue(FACING, c.getHorizontalDirection().getClockWise()); }
}
