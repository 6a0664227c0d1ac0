// Stand-in for Minecraft's BuddingAmethystBlock: on random ticks (1 in 5) grows a bud on a random face,
// or advances an existing one: small -> medium -> large -> cluster.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Extends Block rather than the amethyst block Minecraft uses, so it lacks that block's chime when
 * a projectile hits it.
 */
public class BuddingAmethystBlock extends Block {
    public BuddingAmethystBlock(Properties properties) { super(properties); }

    @Override public void m_213898_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
        if (r.nextInt(5) != 0) return;
        Direction d = Direction.values()[r.nextInt(6)];
        BlockPos at = p.relative(d);
        BlockState there = l.getBlockState(at);
        Block next = null;
        if (there.isAir() || there.is(Blocks.WATER) && there.getFluidState().getAmount() == 8) next = Blocks.SMALL_AMETHYST_BUD;
        else if (there.is(Blocks.SMALL_AMETHYST_BUD) && there.getValue(AmethystClusterBlock.FACING) == d) next = Blocks.MEDIUM_AMETHYST_BUD;
        else if (there.is(Blocks.MEDIUM_AMETHYST_BUD) && there.getValue(AmethystClusterBlock.FACING) == d) next = Blocks.LARGE_AMETHYST_BUD;
        else if (there.is(Blocks.LARGE_AMETHYST_BUD) && there.getValue(AmethystClusterBlock.FACING) == d) next = Blocks.AMETHYST_CLUSTER;
        if (next != null) l.setBlockAndUpdate(at, next.defaultBlockState().setValue(AmethystClusterBlock.FACING, d).setValue(AmethystClusterBlock.WATERLOGGED, there.getFluidState().getType() == Fluids.WATER));
    }
}
