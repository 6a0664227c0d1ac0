// Stand-in for Minecraft's PathNavigation: moves a mob straight toward a target position, one step per tick.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    protected final Mob mob;
    @Nullable private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always gives a path to pos, ignoring accuracy and obstacles; Minecraft's pathfinder may
     * return null.
     */
    @Nullable public Path createPath(BlockPos pos, int accuracy) { return new Path(pos, true); }
    @Nullable public Path m_7864_(BlockPos pos, int accuracy) { return createPath(pos, accuracy); }
    @Nullable public Path createPath(Entity entity, int accuracy) { return createPath(entity.blockPosition(), accuracy); }
    @Nullable public Path m_6570_(Entity entity, int accuracy) { return createPath(entity, accuracy); }
    public boolean moveTo(@Nullable Path path, double speed) {
        this.path = path; this.speedModifier = speed;
        return path != null;
    }
    public boolean m_26536_(@Nullable Path path, double speed) { return moveTo(path, speed); }
    public boolean moveTo(double x, double y, double z, double speed) { return moveTo(createPath(BlockPos.containing(x, y, z), 1), speed); }
    public boolean m_26519_(double x, double y, double z, double speed) { return moveTo(x, y, z, speed); }
    public boolean moveTo(Entity entity, double speed) { return moveTo(createPath(entity, 1), speed); }
    public boolean m_5624_(Entity entity, double speed) { return moveTo(entity, speed); }
    public boolean isDone() { return path == null; }
    public boolean m_26571_() { return isDone(); }
    public boolean isInProgress() { return !isDone(); }
    public void stop() { path = null; }
    public void m_26573_() { stop(); }
    @Nullable public BlockPos getTargetPos() { return path == null ? null : path.getTarget(); }
    @Nullable public BlockPos m_26567_() { return getTargetPos(); }
    @Nullable public Path getPath() { return path; }

    public void tick() {
        if (path == null) return;
        BlockPos t = path.getTarget();
        double dx = t.getX() + 0.5 - mob.getX(), dy = t.getY() - mob.getY(), dz = t.getZ() + 0.5 - mob.getZ();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (dist <= Math.max(step, 0.5)) { mob.setPos(t.getX() + 0.5, t.getY(), t.getZ() + 0.5); path = null; return; }
        mob.setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        // Steps straight through blocks by setPos, without gravity; Minecraft steers along path
        // nodes with the mob's move control.
        mob.setPos(mob.getX() + dx / dist * step, mob.getY() + dy / dist * step, mob.getZ() + dz / dist * step);
    }
}
