// Stand-in for Minecraft's SignItem: places the standing sign on a floor, the wall sign against a wall.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class SignItem extends StandingAndWallBlockItem {
    public SignItem(Item.Properties properties, Block standingBlock, Block wallBlock) { super(standingBlock, wallBlock, properties, Direction.DOWN); }
}
