// Stand-in for Minecraft's PipeBlock: its six side-connection properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    /**
     * Unlike Minecraft's PipeBlock, this stub has no UP or DOWN.
     */
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH, EAST = BlockStateProperties.EAST, SOUTH = BlockStateProperties.SOUTH, WEST = BlockStateProperties.WEST;
    public static final BooleanProperty f_55148_ = NORTH, f_55149_ = EAST, f_55150_ = SOUTH, f_55151_ = WEST;

    public PipeBlock(Properties properties) { super(properties); }
}
