// Stand-in for Minecraft's LeashFenceKnotEntity: the knot a leash is tied to on a fence.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LeashFenceKnotEntity extends BlockAttachedEntity {
    public LeashFenceKnotEntity(EntityType<? extends LeashFenceKnotEntity> type, Level level) { super(type, level); }
    public LeashFenceKnotEntity(Level level, BlockPos pos) { super(EntityType.LEASH_KNOT, level, pos); setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5); }

    @Override public boolean survives() { return level().getBlockState(pos).is(BlockTags.FENCES); }

    /** The knot already tied at the fence, or a new one added to the level. */
    public static LeashFenceKnotEntity getOrCreateKnot(Level level, BlockPos pos) {
        for (Entity e : level.getEntities((Entity) null, new net.minecraft.world.phys.AABB(pos).inflate(1.0), e -> e instanceof LeashFenceKnotEntity)) {
            if (((LeashFenceKnotEntity) e).getPos().equals(pos)) return (LeashFenceKnotEntity) e;
        }
        LeashFenceKnotEntity knot = new LeashFenceKnotEntity(level, pos);
        level.addFreshEntity(knot);
        return knot;
    }
    public static LeashFenceKnotEntity m_31844_(Level level, BlockPos pos) { return getOrCreateKnot(level, pos); }
}
