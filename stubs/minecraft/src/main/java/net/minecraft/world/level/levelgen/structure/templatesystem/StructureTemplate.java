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
