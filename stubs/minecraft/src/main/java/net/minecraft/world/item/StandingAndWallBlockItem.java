// Stand-in for Minecraft's StandingAndWallBlockItem: places the standing block, or the wall block when aimed at a wall.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block standingBlock, Block wallBlock, Item.Properties properties, Direction attachmentDirection) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
    }

    // The first looking direction whose state (standing along the attachment direction, wall otherwise) survives.
    @Override protected BlockState m_5965_(BlockPlaceContext ctx) {
        BlockState wallState = wallBlock.getStateForPlacement(ctx);
        for (Direction d : ctx.getNearestLookingDirections()) {
            if (d == attachmentDirection.getOpposite()) continue;
            BlockState s = d == attachmentDirection ? getBlock().getStateForPlacement(ctx) : wallState;
            if (s != null && s.canSurvive(ctx.getLevel(), ctx.getClickedPos())) return s;
        }
        return null;
    }

    @Override public void registerBlocks(Map<Block, Item> map, Item item) { super.registerBlocks(map, item); map.put(wallBlock, item); }
}
