// Stand-in for Minecraft's CrossCollisionBlock: a post with four side arms (fences, panes), waterloggable.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft, rotating or mirroring a state leaves its NORTH, EAST, SOUTH and WEST values
 * unchanged, because nothing here swaps the arm properties.
 */
public abstract class CrossCollisionBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH, EAST = BlockStateProperties.EAST, SOUTH = BlockStateProperties.SOUTH, WEST = BlockStateProperties.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final BooleanProperty f_52309_ = NORTH, f_52310_ = EAST, f_52311_ = SOUTH, f_52312_ = WEST, f_52313_ = WATERLOGGED;
    public static final java.util.Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = java.util.Map.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);
    public static final java.util.Map<Direction, BooleanProperty> f_52314_ = PROPERTY_BY_DIRECTION;
    protected final VoxelShape[] collisionShapeByIndex, shapeByIndex;

    protected CrossCollisionBlock(float nodeWidth, float extensionWidth, float nodeHeight, float extensionHeight, float collisionHeight, Properties properties) {
        super(properties);
        collisionShapeByIndex = makeShapes(nodeWidth, extensionWidth, collisionHeight, 0, collisionHeight);
        shapeByIndex = makeShapes(nodeWidth, extensionWidth, nodeHeight, 0, extensionHeight);
    }

    // Index bits: north=1<<2... one shape per combination of arms.
    protected VoxelShape[] makeShapes(float nodeWidth, float extensionWidth, float nodeHeight, float extensionBottom, float extensionHeight) {
        float a = 8 - nodeWidth, b = 8 + nodeWidth, c = 8 - extensionWidth, d = 8 + extensionWidth;
        VoxelShape post = Block.box(a, 0, a, b, nodeHeight, b);
        VoxelShape n = Block.box(c, extensionBottom, 0, d, extensionHeight, d), s = Block.box(c, extensionBottom, c, d, extensionHeight, 16);
        VoxelShape w = Block.box(0, extensionBottom, c, d, extensionHeight, d), e = Block.box(c, extensionBottom, c, 16, extensionHeight, d);
        VoxelShape[] out = new VoxelShape[16];
        for (int i = 0; i < 16; i++) {
            VoxelShape r = post;
            if ((i & 1) != 0) r = Shapes.or(r, s);
            if ((i & 2) != 0) r = Shapes.or(r, w);
            if ((i & 4) != 0) r = Shapes.or(r, n);
            if ((i & 8) != 0) r = Shapes.or(r, e);
            out[i] = r;
        }
        return out;
    }
    protected int getAABBIndex(BlockState s) {
        return (s.getValue(SOUTH) ? 1 : 0) | (s.getValue(WEST) ? 2 : 0) | (s.getValue(NORTH) ? 4 : 0) | (s.getValue(EAST) ? 8 : 0);
    }
    protected VoxelShape[] m_52326_(float nodeWidth, float extensionWidth, float nodeHeight, float extensionBottom, float extensionHeight) { return makeShapes(nodeWidth, extensionWidth, nodeHeight, extensionBottom, extensionHeight); }
    protected int m_52363_(BlockState s) { return getAABBIndex(s); }

    @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return shapeByIndex[getAABBIndex(s)]; }
    @Override public VoxelShape m_5939_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return collisionShapeByIndex[getAABBIndex(s)]; }
    @Override public FluidState m_5888_(BlockState s) { return s.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.m_5888_(s); }
}
