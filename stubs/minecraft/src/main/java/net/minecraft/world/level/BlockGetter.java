// Stand-in for Minecraft's BlockGetter: read access to block states, fluids and block entities.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = getBlockEntity(pos);
        return be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
    }

    // Walks the ray in small steps through the cells it crosses; the first shape box (or stopping fluid) hit wins.
    default BlockHitResult clip(ClipContext c) {
        Vec3 from = c.getFrom(), to = c.getTo(), d = to.subtract(from);
        // The ray is sampled every 0.05 blocks, so a block whose corner the ray only grazes
        // between two samples can be missed. The game visits every block the segment crosses.
        int steps = Math.max(1, (int) Math.ceil(d.length() / 0.05));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 v = from.add(d.scale((double) i / steps));
            BlockPos p = BlockPos.containing(v);
            if (p.equals(last)) continue;
            last = p;
            BlockState s = getBlockState(p);
            BlockHitResult best = null;
            for (AABB b : c.getBlockShape(s, this, p).toAabbs()) best = closer(from, to, best, b.move(p), p);
            // A stopping fluid is hit as a full cube here. The game uses the fluid's own shape,
            // whose height depends on its level.
            if (c.stopsAt(getFluidState(p))) best = closer(from, to, best, new AABB(p), p);
            if (best != null) return best;
        }
        Vec3 back = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to));
    }
    private static BlockHitResult closer(Vec3 from, Vec3 to, BlockHitResult best, AABB box, BlockPos p) {
        return box.clip(from, to).map(hit -> {
            if (best != null && best.getLocation().distanceToSqr(from) <= hit.distanceToSqr(from)) return best;
            Vec3 c = hit.subtract(box.getCenter());
            double ax = Math.abs(c.x) / box.getXsize(), ay = Math.abs(c.y) / box.getYsize(), az = Math.abs(c.z) / box.getZsize();
            Direction face = ax >= ay && ax >= az ? (c.x > 0 ? Direction.EAST : Direction.WEST) : ay >= az ? (c.y > 0 ? Direction.UP : Direction.DOWN) : (c.z > 0 ? Direction.SOUTH : Direction.NORTH);
            return new BlockHitResult(hit, face, p, false);
        }).orElse(best);
    }

    default BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }
    default BlockEntity m_7702_(BlockPos pos) { return getBlockEntity(pos); }
    default BlockHitResult m_45547_(ClipContext c) { return clip(c); }
    default FluidState m_6425_(BlockPos pos) { return getFluidState(pos); }
    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) { return getBlockEntity(pos, type); }
}
