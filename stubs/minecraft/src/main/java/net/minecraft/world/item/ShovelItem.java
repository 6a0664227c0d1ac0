// Stand-in for Minecraft's ShovelItem: digs, and flattens blocks listed in FLATTENABLES into paths.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelItem extends DiggerItem {
    /**
     * Minecraft fills this map with the dirt-like blocks that become paths. Here it starts empty,
     * so nothing flattens until entries are added.
     */
    public static final Map<Block, BlockState> FLATTENABLES = new HashMap<>();
    public static final Map<Block, BlockState> f_43110_ = FLATTENABLES;

    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) { super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_SHOVEL, properties); }
    public ShovelItem(Tier tier, Item.Properties properties) { super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState flat = FLATTENABLES.get(level.getBlockState(pos).getBlock());
        // Unlike Minecraft, there is no flatten sound and no dousing of lit campfires here.
        if (ctx.getClickedFace() == Direction.DOWN || flat == null || !level.getBlockState(pos.above()).isAir()) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            level.setBlock(pos, flat, 11);
            Player player = ctx.getPlayer();
            if (player != null) ctx.getItemInHand().hurtAndBreak(1, player, p -> {});
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
