// Stand-in for Minecraft's LayeredCauldronBlock: a cauldron holding 1..3 levels of a liquid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_CAULDRON;
    public static final IntegerProperty f_153514_ = LEVEL;

    public LayeredCauldronBlock(Properties properties) { super(properties); }

    public static void lowerFillLevel(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        int fill = state.getValue(LEVEL) - 1;
        // Sets the new state but sends no block-change game event, which Minecraft's
        // lowerFillLevel also sends.
        level.setBlockAndUpdate(pos, fill == 0 ? Blocks.CAULDRON.defaultBlockState() : state.setValue(LEVEL, fill));
    }

    public static void m_153559_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) { lowerFillLevel(state, level, pos); }

    // Using an item runs what the water cauldron's interaction map holds for it.
    @Override
    public net.minecraft.world.InteractionResult m_6227_(BlockState s, net.minecraft.world.level.Level l, net.minecraft.core.BlockPos p, net.minecraft.world.entity.player.Player pl, net.minecraft.world.InteractionHand h, net.minecraft.world.phys.BlockHitResult r) {
        net.minecraft.world.item.ItemStack stack = pl.getItemInHand(h);
        // Always reads the water map here; Minecraft's cauldron reads its own map.
        net.minecraft.core.cauldron.CauldronInteraction interaction = net.minecraft.core.cauldron.CauldronInteraction.WATER.map().get(stack.getItem());
        return interaction == null ? net.minecraft.world.InteractionResult.PASS : interaction.interact(s, l, p, pl, h, stack).result();
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.add(LEVEL); }
}
