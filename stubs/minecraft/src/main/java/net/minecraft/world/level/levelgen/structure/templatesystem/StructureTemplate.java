// Stand-in for Minecraft's StructureTemplate: a box of block states that can be placed into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Vec3i size;
    private final Map<BlockPos, BlockState> blocks;

    public StructureTemplate(Vec3i size, Map<BlockPos, BlockState> blocks) { this.size = size; this.blocks = Map.copyOf(blocks); }

    public Vec3i getSize() { return size; }
    // The box the template covers when placed at pos: its far corner turned about the pivot like placeInWorld turns blocks.
    public net.minecraft.world.level.levelgen.structure.BoundingBox getBoundingBox(StructurePlaceSettings s, BlockPos pos) {
        BlockPos pv = s.getRotationPivot();
        int[][] corners = {{0, 0}, {size.getX() - 1, size.getZ() - 1}};
        int[] out = new int[4];
        for (int i = 0; i < 2; i++) {
            int x = corners[i][0] - pv.getX(), z = corners[i][1] - pv.getZ();
            out[i * 2] = switch (s.getRotation()) { case CLOCKWISE_90 -> -z; case CLOCKWISE_180 -> -x; case COUNTERCLOCKWISE_90 -> z; default -> x; } + pv.getX();
            out[i * 2 + 1] = switch (s.getRotation()) { case CLOCKWISE_90 -> x; case CLOCKWISE_180 -> -z; case COUNTERCLOCKWISE_90 -> -x; default -> z; } + pv.getZ();
        }
        return new net.minecraft.world.level.levelgen.structure.BoundingBox(pos.getX() + out[0], pos.getY(), pos.getZ() + out[1], pos.getX() + out[2], pos.getY() + size.getY() - 1, pos.getZ() + out[3]);
    }
    // Each block is rotated about the settings' pivot, offset from pos, and set with the given flags.
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivotOffset, StructurePlaceSettings s, RandomSource r, int flags) {
        Rotation rot = s.getRotation();
        BlockPos pv = s.getRotationPivot();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            int x = e.getKey().getX() - pv.getX(), z = e.getKey().getZ() - pv.getZ();
            int rx = switch (rot) { case CLOCKWISE_90 -> -z; case CLOCKWISE_180 -> -x; case COUNTERCLOCKWISE_90 -> z; default -> x; };
            int rz = switch (rot) { case CLOCKWISE_90 -> x; case CLOCKWISE_180 -> -z; case COUNTERCLOCKWISE_90 -> -x; default -> z; };
            level.setBlock(pos.offset(rx + pv.getX(), e.getKey().getY(), rz + pv.getZ()), e.getValue().rotate(rot), flags);
        }
        return !blocks.isEmpty();
    }
}
