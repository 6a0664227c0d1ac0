// Stand-in for Minecraft's Projectile: an entity with an owner that moves by its motion and reports what it hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.getUUID(); }
    /**
     * Only the cached entity; Minecraft finds an uncached owner by its UUID, so after loading a
     * tag this gives null.
     */
    @Nullable public Entity getOwner() { return cachedOwner; }
    @Nullable public Entity m_19749_() { return getOwner(); }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) (Math.atan2(v.x, v.z) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI));
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180F;
        shoot(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + roll) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
    }

    protected void onHit(HitResult result) { m_6532_(result); }
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) onHitEntity(e);
        else if (result instanceof BlockHitResult b) onHitBlock(b);
    }
    protected void onHitEntity(EntityHitResult result) { m_5790_(result); }
    protected void m_5790_(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) { m_8060_(result); }
    protected void m_8060_(BlockHitResult result) {}
    /**
     * Always excludes the owner, unlike Minecraft, which lets it be hit unless riding with it, and
     * excludes spectators and unpickable targets.
     */
    protected boolean canHitEntity(Entity target) { return target.isAlive() && target != getOwner() && !target.isRemoved(); }

    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.putUUID("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.hasUUID("Owner")) ownerUUID = tag.getUUID("Owner"); }
}
