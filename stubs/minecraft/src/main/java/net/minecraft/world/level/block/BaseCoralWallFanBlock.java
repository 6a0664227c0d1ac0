// Stand-in for Minecraft's BaseCoralWallFanBlock: a coral fan on a wall (its FACING property).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BaseCoralWallFanBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final DirectionProperty f_49192_ = FACING;

    public BaseCoralWallFanBlock(Properties properties) { super(properties); }
}
