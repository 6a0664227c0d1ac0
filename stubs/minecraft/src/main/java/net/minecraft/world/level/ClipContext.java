// Stand-in for Minecraft's ClipContext: a ray from one point to another, and which shapes/fluids stop it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    /**
     * VISUAL uses the outline shape here. The game reads the state's visual shape for it.
     */
    public VoxelShape getBlockShape(BlockState s, BlockGetter l, BlockPos p) { return block == Block.COLLIDER ? s.getCollisionShape(l, p, collisionContext) : s.getShape(l, p, collisionContext); }
    public boolean stopsAt(FluidState f) { return fluid == Fluid.ANY ? !f.isEmpty() : fluid == Fluid.SOURCE_ONLY && f.isSource(); }

    public enum Block { COLLIDER, OUTLINE, VISUAL }
    public enum Fluid { NONE, SOURCE_ONLY, ANY }
}
