// Stand-in for Minecraft's ThrowableProjectile: a projectile pulled by gravity that hits the first entity or block on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) { this(type, level); setPos(x, y, z); }
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) { this(type, shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ(), level); setOwner(shooter); }

    protected float getGravity() { return 0.03F; }

    /**
     * Unlike Minecraft, water adds no extra drag here. The first entity found in the movement box
     * grown by one block is hit before any block is checked, without testing the actual path or
     * which target is nearest.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 from = position(), to = from.add(getDeltaMovement());
        if (!level().isClientSide()) {
            for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), this::canHitEntity)) {
                onHit(new EntityHitResult(e, e.position()));
                if (isRemoved()) return;
                break;
            }
            BlockHitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (block.getType() != HitResult.Type.MISS) { onHit(block); if (isRemoved()) return; }
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0.0, -getGravity(), 0.0));
    }
}
